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

			// Every character is checked and those not in digits are removed. setText runs this
			// method again, but the text then has nothing left to remove.
			String text = s.toString();
			StringBuilder kept = new StringBuilder();
			int caret = getSelectionEnd();
			int newCaret = 0;
			for (int i = 0; i < text.length(); i++) {
				String c = text.substring(i, i + 1);
				if (digits.contains(c)) {
					kept.append(c);
					if (i < caret) {
						newCaret++;
					}
				}
			}
			if (kept.length() != text.length()) {
				setText(kept.toString());
				setSelection(Math.min(newCaret, getText().length()));
			}
		}
	}
}
