/*
 * Wraps an already inflated title bar view: it finds the left, center and right areas and their
 * text and image children by fixed ids, and offers setters that fill, show or hide those parts.
 * Clicks on the three area containers all go through one shared listener, which forwards them by
 * view id to an optional TitleBarListener. Several setters tie the right area's clickability to
 * whether it has text or is visible. The constructor makes the child text and image views
 * non-clickable, so taps land on the area that owns the listener.
 */
package com.selrero.groupbuy.ui.controls;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.listener.TitleBarListener;

public class Title {

    /**
     * Root title bar view. Every child is looked up inside it, and its background is the drawable
     * whose alpha setTitleAlpha changes.
     */
    private View container;
    private TextView leftText;
    private ImageView leftImage;
    private TextView centerText;
    private ImageView centerImage;
    private TextView rightText;
    private ImageView rightImage;
    private View left;
    private View centen;
    private View right;

    public Title(View container) {
        this(container, null);
    }

    public Title(View container, TitleBarListener titleEvent) {
        this.container = container;
        // The container's layout must define all of these ids; findViewById returns null for a
        // missing id, and the setOnClickListener calls below would then throw a
        // NullPointerException.
        leftText = getView(R.id.title_left_text);
        leftImage = getView(R.id.title_left_img);
        centerText = getView(R.id.title_center_text);
        centerImage = getView(R.id.title_center_img);
        rightText = getView(R.id.title_right_text);
        rightImage = getView(R.id.title_right_img);
        left = getView(R.id.title_left);
        centen = getView(R.id.title_center);
        right = getView(R.id.title_right);
        // All three areas share one listener, which dispatches on the clicked view's id.
        left.setOnClickListener(listener);
        centen.setOnClickListener(listener);
        right.setOnClickListener(listener);
        this.titleEvent = titleEvent;
        // Children are made non-clickable so taps reach their area container. The center area
        // starts non-clickable until setCenterClickable(true) is called.
        leftImage.setClickable(false);
        centerText.setClickable(false);
        rightText.setClickable(false);
        rightImage.setClickable(false);
        centen.setClickable(false);
    }

    /**
     * Unchecked cast to the type of the receiving field, so a mismatched id and field type shows
     * up as a ClassCastException at the assignment.
     */
    private <T> T getView(int id) {
        return (T) container.findViewById(id);
    }

    public void setTitleText(CharSequence text) {
        centerText.setText(text);
    }

    public void setTitleText(@StringRes int title) {
        centerText.setText(title);
    }

    public String getTitleText() {
        return centerText.getText().toString();
    }

    public void setTitleImage(int resId) {
        centerImage.setImageResource(resId);
    }

    public void setLeftText(CharSequence text) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(text);
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
        // The right area accepts clicks only when the text is non-empty; null or "" disables it.
        right.setClickable(!TextUtils.isEmpty(text));
    }

    /**
     * GONE is turned into INVISIBLE so the right text keeps its space in the bar. Clickability
     * follows the result, so only VISIBLE enables clicks. Only rightText's visibility changes, not
     * the right area's.
     */
    public void setRightVisibility(int visibility){
        if(visibility == View.GONE){
            visibility = View.INVISIBLE;
        }
        right.setClickable(visibility==View.VISIBLE);
        rightText.setVisibility(visibility);
    }

    public void setRightImage(int resId) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
    }

    /**
     * A leftResId of -1 hides the left image; any other value is loaded as a drawable resource.
     * Right clickability follows the text, as in setRightText.
     */
    public void setTitle(int leftResId, CharSequence title, CharSequence text) {
        leftImage.setVisibility(View.VISIBLE);
        if (leftResId == -1) {
            leftImage.setVisibility(View.GONE);
        } else {
            leftImage.setImageResource(leftResId);
        }
        centerText.setText(title);
        rightText.setText(text);
        right.setClickable(!TextUtils.isEmpty(text));
    }

    /**
     * Applies the alpha to the container's background drawable and does nothing when the container
     * has no background.
     */
    public void setTitleAlpha(int alpha) {
        Drawable drawable = getTitleDrawable();
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    public void setCenterTextColor(int color){
        centerText.setTextColor(color);
    }

    public void setTitle(int leftResId, CharSequence title, int rightResId) {
        leftImage.setImageResource(leftResId);
        centerText.setText(title);
        rightImage.setImageResource(rightResId);
        rightImage.setVisibility(View.VISIBLE);
    }

    public void hideLeft() {
        left.setClickable(false);
        left.setVisibility(View.INVISIBLE);
    }

    public void hideRight() {
        right.setClickable(false);
        right.setVisibility(View.INVISIBLE);
    }

    public void showRight() {
        right.setClickable(true);
        right.setVisibility(View.VISIBLE);
    }

    public void showLeft() {
        left.setClickable(true);
        left.setVisibility(View.VISIBLE);
    }

    public void showLeftText() {
        left.setClickable(true);
        leftImage.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
    }

    public void setCenterClickable(boolean flag) {
        centen.setClickable(flag);
    }

    /**
     * These overloads set the left image to the back icon but leave the visibility and
     * clickability of every area unchanged.
     */
    public void setTitle(CharSequence title, CharSequence text) {
        leftImage.setImageResource(R.mipmap.app_back);
        centerText.setText(title);
        rightText.setText(text);
    }

    public void setTitle(CharSequence title, CharSequence text, int rightResId) {
        leftImage.setImageResource(R.mipmap.app_back);
        centerText.setText(title);
        rightText.setText(text);
        rightImage.setImageResource(rightResId);
        rightImage.setVisibility(View.VISIBLE);
    }

    public void setTitle(CharSequence left, CharSequence title, CharSequence text) {
        leftText.setText(left);
        centerText.setText(title);
        rightText.setText(text);
    }

    public void setTitle(CharSequence title, int rightResId) {
        // INVISIBLE rather than GONE keeps the left area's space, so the center text does not
        // shift.
        left.setVisibility(View.INVISIBLE);
        left.setClickable(false);
        centerText.setText(title);
        rightImage.setImageResource(rightResId);
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Null when the one-argument constructor was used; the listener then ignores every click.
     */
    private TitleBarListener titleEvent;

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (titleEvent == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.title_left:
                    titleEvent.onLeftClick(v);
                    break;
                case R.id.title_center:
                    titleEvent.onCenterClick(v);
                    break;
                case R.id.title_right:
                    // A right click is not forwarded when the right text is this fixed label and
                    // no image has been set on the right image view.
                    if (rightText.getText().equals("无收藏") && rightImage.getDrawable() == null) {
                        break;
                    }
                    titleEvent.onRightClick(v);
                    break;

            }
        }
    };


    public String getRightTitleTxt() {
        return rightText.getText().toString();
    }

    /**
     * May return null when the container has no background.
     */
    public Drawable getTitleDrawable() {
        return container.getBackground();
    }

    public void setRightTextColor(@ColorInt int color) {
        rightText.setTextColor(color);
    }
}
