/*
 * Animates the view between a thumbnail's screen rectangle and its own laid-out place by scaling
 * from a top-left pivot and translating. Both transforms read the rectangle stored by setThumbRect
 * and report the end through complete(). The end comes after the animation, or at once when
 * canTransform() fails.
 */
package com.zenrofen.base.ui.controls.largeImage;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that grows out of a thumbnail's on-screen bounds (transformIn) and shrinks back into
 * them (transformOut). Without thumbnail bounds, or before it is laid out, it completes at once.
 */
public class SmoothImageView extends ImageView {
    /**
     * Length in milliseconds of both the grow and the shrink animation.
     */
    private static final long DURATION = 300;

    public enum Status {
        STATE_NORMAL, STATE_IN, STATE_OUT, STATE_MOVE
    }

    public interface TransformListener {
        void onTransformComplete(Status status);
    }

    private Rect thumbRect;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The rectangle is in screen coordinates, because it is compared with getLocationOnScreen; set
     * it before either transform.
     */
    public void setThumbRect(Rect thumbBounds) {
        this.thumbRect = thumbBounds;
    }

    public void transformIn(TransformListener listener) {
        if (!canTransform()) {
            complete(Status.STATE_IN, listener);
            return;
        }
        // Starts from the thumbnail pose and animates to scale 1 and zero translation, so the view
        // ends at its laid-out place.
        applyThumbTransform();
        animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(DURATION)
                .withEndAction(() -> complete(Status.STATE_IN, listener)).start();
    }

    public void transformOut(TransformListener listener) {
        if (!canTransform()) {
            complete(Status.STATE_OUT, listener);
            return;
        }
        int[] location = new int[2];
        // The screen location already includes the current translation, so it is added back. For
        // example, a view laid out at x 0 and shifted 50 reads 50; a thumbnail at 200 gives
        // translation 200-50+50=200.
        getLocationOnScreen(location);
        setPivotX(0f);
        setPivotY(0f);
        // The scale is the thumbnail size over the view size: for example, a 270-pixel-wide
        // thumbnail over a 1080-pixel-wide view gives 0.25.
        animate().scaleX((float) thumbRect.width() / getWidth()).scaleY((float) thumbRect.height() / getHeight())
                .translationX(thumbRect.left - location[0] + getTranslationX())
                .translationY(thumbRect.top - location[1] + getTranslationY())
                .setDuration(DURATION)
                .withEndAction(() -> complete(Status.STATE_OUT, listener)).start();
    }

    private boolean canTransform() {
        // The width and height checks keep the scale divisions from dividing by zero.
        return thumbRect != null && !thumbRect.isEmpty() && getWidth() > 0 && getHeight() > 0;
    }

    // Puts the view over the thumbnail: top-left pivot, scaled to the thumbnail's size.
    private void applyThumbTransform() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        setPivotX(0f);
        setPivotY(0f);
        setScaleX((float) thumbRect.width() / getWidth());
        setScaleY((float) thumbRect.height() / getHeight());
        setTranslationX(thumbRect.left - location[0]);
        setTranslationY(thumbRect.top - location[1]);
    }

    private void complete(Status result, TransformListener listener) {
        if (listener != null) {
            listener.onTransformComplete(result);
        }
    }
}
