package com.zenrofen.base.ui;

import io.reactivex.functions.Consumer;

/**
 * 将收到的Long值交给BaseActivity处理的Consumer
 */
final class ActivityLongConsumer implements Consumer {
	private final BaseActivity activity;

	private ActivityLongConsumer(BaseActivity activity) {
		this.activity = activity;
	}

	public static Consumer create(BaseActivity activity) {
		return new ActivityLongConsumer(activity);
	}

	@Override
	public void accept(Object o) throws Exception {
		// Every emitted value must be a Long; anything else throws ClassCastException.
		activity.onEveryFiveMinutes((Long) o);
	}
}
