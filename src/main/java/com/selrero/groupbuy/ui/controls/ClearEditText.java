/*
 * Extends EditText with a clear icon drawn as the right compound drawable, shown only while the
 * field is focused, enabled and not empty. Focus changes, text changes and setEnabled all
 * recompute the icon through setClearIconVisible, sharing the hasFoucs and enabled flags. An
 * ACTION_UP inside the icon's strip on the right clears the text, which then hides the icon
 * through onTextChanged.
 */
package com.selrero.groupbuy.ui.controls;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.selrero.groupbuy.R;

/**
 * 带有删除图标的EditText
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable mClearDrawable;//删除图标
    private boolean hasFoucs;//ClearEditText在EditText中是否获取焦点

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化ClearEditText
     */
    private void init() {

        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.edit_delete);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without them the icon
        // would have zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * Mirrors setEnabled so focus handling can hide the icon and cursor on a disabled field.
     */
    private boolean enabled = true;

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only reacts while the icon is shown, since a hidden icon leaves the right drawable
            // null.
            if (getCompoundDrawables()[2] != null) {

                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                // The strip's width is totalPaddingRight minus paddingRight, which is the icon
                // plus its drawable padding, and it spans the height between the top and bottom
                // padding.
                rect.set(getWidth() - getTotalPaddingRight(),
                        getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
                if (rect.contains(x, y)) {
                    setText("");
                }
            }
        }

        // The event still reaches EditText, so focus and cursor behave as usual.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A disabled field never counts as focused, so it shows neither cursor nor icon.
        this.hasFoucs = hasFocus && enabled;
        setCursorVisible(hasFocus && enabled);
        if (hasFoucs) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Keeps the left, top and bottom drawables unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
        if (hasFoucs) {
            setClearIconVisible(getText().length() > 0);
            if (!enabled) {
                hasFoucs = false;
            }
        }
        // Disabling hides the icon and clears hasFoucs. Enabling reads the real focus state, but
        // the icon only reappears on the next focus or text change.
        if (!enabled) {
            setClearIconVisible(false);
        } else {
            hasFoucs = isFocused();
            setCursorVisible(isFocused());
        }
    }
}
