/*
 * An EditText for entering money amounts that cleans up the text after each edit. It keeps at most
 * decimalNum digits after the point, collapses a leading "00" to "0", adds a "0" before a leading
 * point, caps the value at maxMoney and moves the cursor to the end. The watcher runs only while
 * the view is attached to a window. Both limits come from layout attributes or setters.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.AttrStyles;

public class MoneyInputEditText extends EditText {
    private TextWatcher textChangedListener;
    private int decimalNum = 2;
    private String maxMoney = "9999999";

    public MoneyInputEditText(Context context) {
        this(context, null);
    }

    public MoneyInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public MoneyInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setMaxLines(1);
        textChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(getText())) {
                    return;
                } else {
                    // length is taken before the trim below, so the later checks use the length as
                    // typed.
                    final int length = getText().length();
                    String content = getText().toString();
                    //已经存在小数点的情况下，限制小数点后面只能输入decimalNum位
                    int position = content.indexOf(".");
                    if (position > 0) {
                        if ((content.length() - position - 1) > decimalNum) {
                            // Removes the first extra digit only; with decimalNum 2, "1.234" has
                            // position 1 and 3 digits after it, so delete(4, 5) leaves "1.23".
                            getText().delete(decimalNum + 1 + position, position + (decimalNum + 2));
                        }
                    }

                    //首位是0只保留一位0
                    if (length == 2 && content.startsWith("00")) {
                        // setText fires this watcher again with the new text, since it is still
                        // attached.
                        setText("0");
                    }

                    //默认输入小数点自动补充0
                    if (length == 1 && content.startsWith(".")) {
                        setText("0.");
                        setSelection(getText().length());
                    } else {
                        // A pasted or longer entry such as ".5" becomes "0.5".
                        if (length > 1 && content.startsWith(".")) {
                            content = "0" + content;
                            setText(content);
                            setSelection(getText().length());
                        }

                        //若大于maxMoney则置位maxMoney
                        if (s.length() > 0) {
                            // Compares as doubles; with the default maxMoney, typing "10000000" is
                            // replaced by "9999999".
                            if (Double.parseDouble(getText().toString()) > Double.parseDouble(getMaxMoney())) {
                                setText(getMaxMoney());
                            }
                        }

                        Editable edit = getText();
                        // Keeps the cursor at the end after any replacement above.
                        Selection.setSelection(edit, edit.length());
                    }
                }
            }
        };
        setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        TypedArray ta;
        if (attrs != null) {
            ta = getContext().obtainStyledAttributes(attrs, AttrStyles.Styleable.MoneyInputEditText);
            final int n = ta.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = ta.getIndex(i);
                // Styleable index 0 sets decimalNum and index 1 sets maxMoney; attributes missing
                // from the XML keep the field defaults.
                switch (attr) {
                    case 0:
                        decimalNum = ta.getInt(attr, decimalNum);
                        break;
                    case 1:
                        maxMoney = ta.getString(attr);
                        break;
                }
            }
            // Returns the TypedArray to the system; ta must not be read after this.
            ta.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Edits made while the view is detached are not checked.
        addTextChangedListener(textChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeTextChangedListener(textChangedListener);
        super.onDetachedFromWindow();
    }

    public int getDecimalNum() {
        return decimalNum;
    }

    public void setDecimalNum(int decimalNum) {
        this.decimalNum = decimalNum;
    }

    public String getMaxMoney() {
        // A non-positive limit is reported as "0", so with maxMoney "-5" any positive entry is
        // reset to "0".
        return Double.parseDouble(maxMoney) <= 0 ? "0" : maxMoney;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }
}
