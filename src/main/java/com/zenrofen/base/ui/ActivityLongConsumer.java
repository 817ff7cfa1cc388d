package com.zenrofen.base.ui;

import com.zenrofen.base.binding.BindingAdapters;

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
		// The timer's value is not used: when it fires, the activity's views are enabled again
		// (the step onBackStackChanged schedules 500 ms after disabling them).
		BindingAdapters.bindEnabled(activity.getContentView(), true);
	}
}
