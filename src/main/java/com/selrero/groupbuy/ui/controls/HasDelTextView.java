/*
 * A text view that shows a delete icon at its right edge and removes the last character when that
 * icon is pressed, repeating while the press is held. onTouchEvent checks presses against the icon
 * area through isInnerDelRect and records them in delPressTime. It also starts a ValueAnimator
 * that serves only as a repeating timer, and each repeat deletes again through handelDelEvent. A
 * short press deletes once on release, and mDelRepeated stops the release from deleting again
 * after a long hold. A registered OnCustomDelClickListener takes over every deletion, and the
 * timer stops once the text is empty.
 */
package com.selrero.groupbuy.ui.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.LogUtils;

/***
 * 带删除注的文本控件,具备自动处理点击事件和回调删除事件处理
 */

public class HasDelTextView extends TextView implements TextWatcher {

    private Drawable mClearDrawable;
    private OnCustomDelClickListener mCustomDelClickListener;
    private ValueAnimator mTimer;
    /**
     * Time of the current press on the icon, or 0 when no press is active; only its sign is
     * tested, so 0 stops both the repeat deletion and the release deletion.
     */
    private long delPressTime;
    /**
     * Set once the timer has deleted during the current press, so the release does not delete a
     * second time.
     */
    private boolean mDelRepeated;
    /**
     * Milliseconds used as both the timer's start delay and its period, so the first repeat
     * deletion comes 400 ms after the press and later ones come every 200 ms.
     */
    private final int LONG_PRESS_TIME = 200;

    public HasDelTextView(Context context) {
        this(context, null);
    }

    public HasDelTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public HasDelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 获取TextView的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.backspace);
        }
        // setCompoundDrawables draws with the bounds already set on the drawable, so bounds are
        // set first to the icon's intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                mClearDrawable,
                getCompoundDrawables()[3]);
        // The animated value is ignored; only the repeat callback matters, and it fires once per
        // period after the start delay until the animator is cancelled.
        mTimer = ValueAnimator.ofInt(0, 1);
        mTimer.setDuration(LONG_PRESS_TIME);
        mTimer.setRepeatMode(ValueAnimator.RESTART);
        mTimer.setRepeatCount(ValueAnimator.INFINITE);
        mTimer.setStartDelay(LONG_PRESS_TIME);
        mTimer.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtils.logError("onAnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // A repeat that arrives after the press has ended stops the timer instead of
                // deleting.
                if (delPressTime <= 0) {
                    mTimer.cancel();
                } else {
                    LogUtils.logError("onAnimationRepeat");
                    mDelRepeated = true;
                    handelDelEvent();
                }
            }
        });
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }


    @Override

    public boolean onTouchEvent(MotionEvent event) {
        // A DOWN inside the icon returns true without calling super, so the text view does not
        // also handle it; a DOWN elsewhere gets normal handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isInnerDelRect((int) event.getX(), (int) event.getY())) {
                LogUtils.logError("ACTION_DOWN");
                delPressTime = System.currentTimeMillis();
                mDelRepeated = false;
                // isStarted is also true during the start delay, so a timer that is still waiting
                // is not restarted.
                if (!mTimer.isStarted()) {
                    mTimer.start();
                }
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            LogUtils.logError("ACTION_MOVE");
            // Dragging off the icon ends the press, and clearing delPressTime means neither the
            // timer nor the release will delete.
            if (!isInnerDelRect((int) event.getX(), (int) event.getY())) {
                LogUtils.logError("ACTION_MOVE_cancel");
                mTimer.cancel();
                delPressTime = 0;
            }

        } else {
            // Every other action, including UP and CANCEL, ends the press and stops the timer.
            LogUtils.logError("ACTION_UP");
            mTimer.cancel();
            // A press released before the timer's first repeat deletes once here. Longer holds
            // delete through the timer's repeat callbacks.
            if (event.getActionMasked() != MotionEvent.ACTION_CANCEL && delPressTime > 0 && !mDelRepeated) {
                handelDelEvent();
            }
            delPressTime = 0;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Nothing happens on empty text; when a listener is set, it is called instead of trimming, so
     * the listener decides what is removed.
     */
    private void handelDelEvent() {
        if (getText().length() > 0) {
            if (mCustomDelClickListener != null) {
                mCustomDelClickListener.onDelClick();
            } else {
                // Example: "abc" becomes "ab".
                setText(getText().subSequence(0, getText().length() - 1));
            }
        }
    }

    /***
     * 是否在删除线内
     */
    private boolean isInnerDelRect(int x, int y) {
        // For width 300, paddingRight 10 and a 40 px icon with no drawable padding,
        // getTotalPaddingRight is 50, so x from 250 up to but not including 290 counts.
        Rect rect = new Rect();
        rect.set(getWidth() - getTotalPaddingRight(), getPaddingTop()
                , getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        return rect.contains(x, y);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Stops repeated deleting as soon as the text becomes empty, by whatever means.
        if (TextUtils.isEmpty(editable) && mTimer.isStarted()) {
            mTimer.cancel();
        }
    }

    /**
     * Passing null restores the default removal of the last character.
     */
    public void setCustomDelClickListener(OnCustomDelClickListener customDelClickListener) {
        this.mCustomDelClickListener = customDelClickListener;
    }

    public interface OnCustomDelClickListener {
        void onDelClick();
    }
}
