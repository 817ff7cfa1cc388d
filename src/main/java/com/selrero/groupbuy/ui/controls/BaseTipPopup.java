/*
 * Builds a tip dialog in code and adds the fade animations BasePopup asks for. The content view is
 * a full-screen FrameLayout tinted with a translucent colour. It centres a white panel with
 * rounded corners, stacking the title, the content, a divider and a 48 dp button row. Setters
 * return this so calls chain, and setButtons rebuilds the whole button row on each call. The popup
 * is shown through BasePopup's show path, directly or posted by showAsync, and the fades run from
 * showWithAnimator and dismissWithAnimator.
 */
package com.selrero.groupbuy.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.ScreenUtils;

/**
 * A tip dialog drawn in code over a shade: optional title, content and a row of buttons. A button
 * closes the popup and then runs its listener. It fades in and out.
 */
public class BaseTipPopup extends BasePopup {
    /**
     * Used to build views and read resources, and showAsync searches its wrapper chain for the
     * activity.
     */
    protected final Context context;
    private final LinearLayout panel;
    private final TextView titleText;
    private final TextView contentText;
    private final LinearLayout buttonBar;

    public BaseTipPopup(Context context) {
        this.context = context;
        FrameLayout root = new FrameLayout(context);
        // The root fills the popup, so this ARGB colour shades everything behind the panel.
        root.setBackgroundColor(0x80000000);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ScreenUtils.dpToPx(context, 8));
        panel.setBackground(background);
        int padding = ScreenUtils.dpToPx(context, 20);
        titleText = new TextView(context);
        // This default title text stays hidden until setTitle or setHasTitle(true) makes the view
        // visible.
        titleText.setText("提示");
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setTextColor(context.getResources().getColor(R.color.theme_text));
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(padding, padding, padding, 0);
        titleText.setVisibility(View.GONE);
        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setTextColor(context.getResources().getColor(R.color.theme_text));
        contentText.setGravity(Gravity.CENTER);
        contentText.setPadding(padding, padding, padding, padding);
        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.theme_line));
        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(titleText);
        panel.addView(contentText);
        // The divider is 1 pixel high, not 1 dp, so it stays a hairline at any density.
        panel.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        panel.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 48)));
        // The panel width is four fifths of the screen width: a 1080 px screen gives 864 px. Its
        // height wraps the title, content and buttons.
        root.addView(panel, new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context) * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The content view must be set before the constructor ends, because subclass constructors
        // tag it through setBackKeyDismiss.
        setContentView(root);
        // Gives every popup one close-only button by default; any later setButton or setButtons
        // call replaces it.
        setButton("确定");
    }

    @Override
    protected void showAnimator() {
        // Alpha starts at 0 because showWithAnimator runs this right after the popup appears, so
        // the first frame is not drawn opaque.
        getContentView().setAlpha(0f);
        getContentView().animate().alpha(1f).setDuration(200).start();
    }

    @Override
    protected void dismissAnimator() {
        getContentView().animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The check skips dismiss when the popup was already closed during the 200 ms
                // fade, for example by another dismiss call.
                if (isShowing()) dismiss();
            }
        }).start();
    }

    /** Shows the popup once the activity's window can hold it (also from onCreate). */
    public void showAsync() {
        // With a context that wraps no activity, nothing is shown and nothing is reported.
        Activity activity = findActivity(context);
        // Posting to the decor view delays the show until the current message has finished, for
        // example after onCreate returns. showWithAnimator then still skips a popup that is
        // already showing or an activity that is finishing.
        if (activity != null) activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                showWithAnimator();
            }
        });
    }

    public BaseTipPopup setHasTitle(boolean hasTitle) {
        // GONE takes the title out of the layout, so the content's own top padding is the panel's
        // top margin.
        titleText.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseTipPopup setTitle(String title) {
        titleText.setText(title);
        return setHasTitle(true);
    }

    public BaseTipPopup setTitle(int titleRes) {
        return setTitle(context.getString(titleRes));
    }

    public BaseTipPopup setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public BaseTipPopup setContent(int contentRes) {
        return setContent(context.getString(contentRes));
    }

    public BaseTipPopup setContentGravity(int gravity) {
        contentText.setGravity(gravity);
        return this;
    }

    public BaseTipPopup setContentTextStyle(int styleRes) {
        // Applies the style's text attributes, so it can override an earlier setContentSize; call
        // setContentSize afterwards to keep a given size.
        contentText.setTextAppearance(context, styleRes);
        return this;
    }

    /** In sp. */
    public BaseTipPopup setContentSize(int size) {
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** One button that only closes the popup. */
    public BaseTipPopup setButton(String text) {
        // Index 0 makes this single button the emphasized one, so it is drawn in the theme focus
        // colour.
        return setButtons(0, new String[]{text});
    }

    /** One "确定" button. */
    public BaseTipPopup setButton(OnClickListener listener) {
        return setButtons(0, new String[]{"确定"}, listener);
    }

    /**
     * One button per text, in order; button i runs listeners[i] (when there is one) after closing
     * the popup. The button at emphasized is drawn in the theme colour.
     */
    public BaseTipPopup setButtons(int emphasized, String[] texts, final OnClickListener... listeners) {
        // Each call replaces the row: earlier buttons, dividers and listeners are dropped.
        buttonBar.removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            // A vertical 1 px divider goes before every button but the first, so n buttons get n-1
            // dividers.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(context.getResources().getColor(R.color.theme_line));
                buttonBar.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(context);
            button.setText(texts[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // An emphasized index outside 0..texts.length-1, such as -1, leaves every button in
            // the plain text colour.
            button.setTextColor(context.getResources().getColor(i == emphasized ? R.color.theme_focus : R.color.theme_text));
            // listeners may be null or shorter than texts. With texts {"取消", "确定"} and one
            // listener, the first button runs it and the second only closes.
            final OnClickListener listener = listeners != null && i < listeners.length ? listeners[i] : null;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs right after the fade starts, not after it ends, so with
                    // animation on the popup is still showing when the listener runs.
                    dismissWithAnimator();
                    if (listener != null) listener.onClick();
                }
            });
            // Width 0 with weight 1 splits the row into equal widths, whatever the labels.
            buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        return this;
    }

    @Override
    public BaseTipPopup setOnDismissedCallback(OnDismissedCallback callback) {
        // Overridden only to narrow the return type, so a chain keeps access to the BaseTipPopup
        // setters.
        super.setOnDismissedCallback(callback);
        return this;
    }
}
