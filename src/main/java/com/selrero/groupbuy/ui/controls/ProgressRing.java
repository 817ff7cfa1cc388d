/*
 * Draws an indeterminate spinner: a head dot and up to three trailing dots circling a ring every
 * 2500 ms. onMeasure builds the ring path and its PathMeasure once the view has a size. The
 * ValueAnimator feeds progress and triggers redraws, and onDraw cuts 1 px segments out of the path
 * at positions derived from progress. mIsActive holds whether the spinner is wanted and mActivated
 * whether the animator is running; isActive and visibility changes start or cancel the animator
 * only when mActivated changes.
 */
package com.selrero.groupbuy.ui.controls;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.selrero.groupbuy.AttrStyles;

public class ProgressRing extends View {

    private PathMeasure mPathMeasure;
    private Paint mPaint;
    private Path mPath, dst = new Path();
    private ValueAnimator valueAnimator;
    /**
     * progress runs from 0 to 1 in each animation cycle; pathLength is the ring's perimeter in
     * pixels, set once the path is built.
     */
    private float progress, pathLength;
    private boolean mIsActive, mActivated = false;

    public ProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProgressRing(Context context) {
        this(context, null);
    }

    private void init(AttributeSet attrs) {
        // setting for api <= 19
        if (Build.VERSION.SDK_INT <= 19) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);

        mIsActive = true;
        int color = Color.WHITE;
        // The default stroke is 6 dp rounded to whole pixels; for example, density 2 gives 12.5,
        // truncated to 12.
        float strokeSize = (int) (getContext().getResources().getDisplayMetrics().density * 6.0f + 0.5);

        if (attrs != null) {
            TypedArray ta =
                    getContext().obtainStyledAttributes(attrs, AttrStyles.Styleable.ProgressRing);
            int n = ta.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = ta.getIndex(i);

                // styleable indices: 0 = color, 1 = isActive, 2 = strokeSize
                switch (attr) {
                    case 0:
                        color = ta.getColor(attr, color);
                        break;
                    case 1:
                        mIsActive = ta.getBoolean(attr, mIsActive);
                        break;
                    case 2:
                        strokeSize = ta.getDimension(attr, strokeSize);
                        break;
                }
            }
            ta.recycle();
        }

        mPaint.setColor(color);
        mPaint.setStrokeWidth(strokeSize);

        // Repeats forever with a 2500 ms cycle; each frame stores the value in progress and
        // redraws.
        valueAnimator = ValueAnimator.ofFloat(0f, 0.5f, 1f);
        valueAnimator.setDuration(2500);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = (float) valueAnimator.getAnimatedValue();
                invalidate();

            }
        });

        if(!mIsActive){
            setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The path is built only once, on the first measure with a positive size, and later size
        // or stroke changes do not rebuild it.
        if (width > 0 && height > 0 && mPath == null) {
            mPath = new Path();
            // Uses the shorter side and insets by half the stroke so the ring's stroke stays
            // inside the view; for example, 100 x 80 with a 12 px stroke gives the rect (6, 6, 74,
            // 74).
            float length = width > height ? height : width;
            float offset = mPaint.getStrokeWidth() / 2, size = length - offset;
            RectF rectF = new RectF(offset, offset, size, size);
            mPath.addArc(rectF, -90, 359.9f);
            mPathMeasure = new PathMeasure(mPath, true);
            pathLength = mPathMeasure.getLength();
            if(mIsActive){
                isActive(mIsActive);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getSegment appends to dst, so dst is cleared first and then collects every dot for a
        // single drawPath.
        dst.reset();

        // From progress 0.98 on, a dot at the path start, the top of the ring, is drawn as well.
        if (progress >= 0.98) {
            mPathMeasure.getSegment(0, 1, dst, true);
            canvas.drawPath(dst, mPaint);
        }
        // trailing dots; cases fall through on purpose
        switch ((int) (progress / 0.05)) {
            // The number of trailing dots comes from progress / 0.05, with cases falling through
            // in source order: none below 0.05, one from 0.05, two from 0.1 and three from 0.15.
            case 0:
                break;
            default: {
                // Each trailing dot uses progress pulled back by k(1 - progress), with k being
                // 0.15, 0.1 or 0.05, so the dots lag the head early in the cycle and close up on
                // it as progress nears 1.
                float pro = progress - 0.15f * (1 - progress);
                float start = pro * (pathLength * 2) - pathLength * pro * pro;
                mPathMeasure.getSegment(start, start + 1, dst, true);
            }
            case 2: {
                float pro = progress - 0.1f * (1 - progress);
                float start = pro * (pathLength * 2) - pathLength * pro * pro;
                mPathMeasure.getSegment(start, start + 1, dst, true);
            }
            case 1: {
                float pro = progress - 0.05f * (1 - progress);
                float start = pro * (pathLength * 2) - pathLength * pro * pro;
                mPathMeasure.getSegment(start, start + 1, dst, true);
                break;
            }
        }
        // The head sits at pathLength * (2p - p^2), which moves fast at first and slows to a stop
        // at the end of the ring. For example, with pathLength 200 and p 0.5 the head is at 150,
        // and the 0.05 dot (pro 0.475) sits at 144.875.
        float start = progress * (pathLength * 2) - pathLength * progress * progress;
        mPathMeasure.getSegment(start, start + 1, dst, true);
        canvas.drawPath(dst, mPaint);
    }

    /**
     * Sets the dot colour instead of a foreground: only a ColorDrawable is used, anything else is
     * ignored, and the base foreground is never set.
     */
    @Override
    public void setForeground(Drawable foreground) {
        if (!isInEditMode() && mPaint != null && foreground instanceof ColorDrawable) {
            mPaint.setColor(((ColorDrawable)foreground).getColor());
        }
    }

    @Override
    public Drawable getForeground() {
        return new ColorDrawable(mPaint.getColor());
    }

    /**
     * Records the wanted state and starts or cancels the animator, with matching visibility, only
     * when mActivated changes, so repeated calls do nothing.
     */
    public void isActive(boolean active) {
        mIsActive = active;

        if (active) {
            if (!mActivated) {
                setVisibility(VISIBLE);
                valueAnimator.start();
                mActivated = true;
            }
        } else {
            if(mActivated){
                setVisibility(INVISIBLE);
                valueAnimator.cancel();
                mActivated = false;
            }
        }
    }

    public void setStrokeSize(float strokeSize){
        mPaint.setStrokeWidth(strokeSize);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mActivated) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mActivated) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Acts only while mIsActive is set: becoming visible starts the animator, any other visibility
     * cancels it, and each step is guarded by mActivated.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(mIsActive) {
            if (visibility == VISIBLE) {
                if (!mActivated) {
                    valueAnimator.start();
                    mActivated = true;
                }
            } else {
                if (mActivated) {
                    valueAnimator.cancel();
                    mActivated = false;
                }
            }
        }
    }

    /**
     * Interpolator for a cubic Bezier from (0,0) to (1,1) with two given control points; it keeps
     * search state between calls.
     */
    public static class CubicBezierInterpolator implements TimeInterpolator {

        private static final int ACCURACY = 4096;

        private int mLastI = 0;
        private PointF mControlPoint1 = new PointF();
        private PointF mControlPoint2 = new PointF();

        public CubicBezierInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {

            mControlPoint1.x = controlX1;
            mControlPoint1.y = controlY1;
            mControlPoint2.x = controlX2;
            mControlPoint2.y = controlY2;
        }

        private double cubicCurves(float xy, float min, float control1, float control2, float max) {
            return Math.pow(1 - xy, 3) * min
                    + 3 * Math.pow(1 - xy, 2) * xy * control1
                    + 3 * (1 - xy) * Math.pow(xy, 2) * control2
                    + Math.pow(xy, 3) * max;
        }

        @Override
        public float getInterpolation(float input) {
            float result = input;
            // Scans parameters t = i / 4096 for the first whose x reaches input, then returns that
            // t's y. The scan resumes from the last hit, so it relies on inputs rising between
            // calls; mLastI resets to 0 only when the output passes 0.96 and is snapped to 1.
            for (int i = mLastI; i < ACCURACY; i++) {
                result = ((float) i) / ACCURACY;
                if (cubicCurves(result, 0, mControlPoint1.x, mControlPoint2.x, 1) >= input) {
                    mLastI = i;
                    break;
                }
            }
            double curve = cubicCurves(result, 0, mControlPoint1.y, mControlPoint2.y, 1);
            if (curve > 0.96) {
                curve = 1;
                mLastI = 0;
            }
            return (float) curve;
        }
    }

    /**
     * Piecewise sine curve that climbs from 0 to about 0.49 at input 0.45, then continues from 0.5
     * at that point.
     */
    public static class DecelerateAccelerateInterpolator implements TimeInterpolator{

        @Override
        public float getInterpolation(float input) {
            if(input <= 0.45) {
                return (float) Math.sin(Math.PI * input) / 2.0f;
            }
            return (float) (2 - Math.sin(Math.PI * (input + 0.05))) / 2.0f;
        }
    }
}
