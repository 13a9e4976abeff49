/*
 * Draws a ring stroked with a sweep gradient that fades from transparent to mLoadingColor, and
 * spins it around its centre to act as a loading indicator. The gradient is built on the first
 * onDraw from the view's size at that moment, then kept. Showing the view through
 * setVisibility(VISIBLE) starts the endless rotation, and any other visibility clears it.
 * startAnimation is overridden so that a new animation always replaces the running one instead of
 * stacking on it.
 */
package com.cyderen.sdk.uikit.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.cyderen.sdk.uikit.utils.ColorUtil;

public class BMLoading extends View {

    /**
     * ARGB end colour of the gradient; getStartColor derives the transparent start colour from it.
     */
    public int mLoadingColor = Color.parseColor("#FF13D9C9");
    public Paint mPaint;
    /**
     * Created lazily by getRotateAnimation and reused for every start, so one instance serves the
     * view's whole life.
     */
    public RotateAnimation mAnimation;
    /**
     * Cached on first draw, so changing mLoadingColor or the view size afterwards does not change
     * the drawn gradient while this stays non-null.
     */
    public SweepGradient mSweepGradient;

    public BMLoading(Context context) {
        super(context);
        init(context, null);
    }

    public BMLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private Animation getRotateAnimation() {
        if (mAnimation == null) {
            // One full turn pivoting on the view's centre (0.5 of its own width and height), at a
            // constant speed of 1500 ms per turn, restarting forever.
            mAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimation.setDuration(1500);
            mAnimation.setInterpolator(new LinearInterpolator());
            mAnimation.setRepeatMode(Animation.RESTART);
            mAnimation.setRepeatCount(Animation.INFINITE);
        }
        return mAnimation;
    }

    /**
     * Keeps the RGB part of mLoadingColor and forces alpha to zero; for example 0xFF13D9C9 gives
     * "ff13d9c9", so "#00" + "13d9c9" is parsed.
     */
    private int getStartColor() {
        String colorString = Integer.toHexString(mLoadingColor);
        // toHexString drops leading zeros, so 8 digits means the top alpha nibble is nonzero and 6
        // means alpha is 0 with red at least 0x10; any other length falls back to 0.
        if (colorString.length() == 8) {
            // 有透明度
            return ColorUtil.INSTANCE.parseColor("#00" + colorString.substring(2), 0);
        } else if (colorString.length() == 6) {
            // 无透明度
            return ColorUtil.INSTANCE.parseColor("#00" + colorString, 0);
        } else {
            return 0;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mSweepGradient == null) {
            mSweepGradient = new SweepGradient(getWidth() / 2, getHeight() / 2,
                    getStartColor(), mLoadingColor);
        }
        mPaint.setShader(mSweepGradient);
        // The radius is inset by 6 px, the stroke width, so the 6 px stroke centred on the circle
        // stays inside the view bounds.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - 6, mPaint);
        // Clearing the shader stops the shared Paint from carrying the gradient into any other
        // use.
        mPaint.setShader(null);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            startLoadingAnimation();
        } else {
            clearAnimation();
        }
    }

    @Override
    public void startAnimation(Animation animation) {
        clearAnimation();
        super.startAnimation(animation);
    }

    public void startLoadingAnimation() {
        this.startAnimation(getRotateAnimation());
    }
}
