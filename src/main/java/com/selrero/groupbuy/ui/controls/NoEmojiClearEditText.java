package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;

/*
 * 自定义带清除功能 且不可输入表情的EditText
 */
public class NoEmojiClearEditText extends ClearEditText {

	/**
	 * Only these characters are kept. Anything else, including emoji, is removed as it is typed.
	 */
	String digits ="0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`!@#$%^&*?~/.,\\";

	public NoEmojiClearEditText(Context context, AttributeSet attrs,
							  int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoEmojiClearEditText(Context context) {
		this(context, null);
	}

	public NoEmojiClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);

		if (!TextUtils.isEmpty(s.toString())) {

			// Only the last character is checked. setText runs this method again, so a two-char
			// emoji is removed one char per pass.
			if (!digits.contains(s.toString().substring(s.length()-1))) {
				setText(s.toString().substring(0, s.length()-1));
				setSelection(getText().length());
			}
		}
	}
}
