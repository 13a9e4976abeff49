/*
 * Draws six outlined boxes and puts a dot in each box up to the length of the entered PIN. The PIN
 * is set from outside through setPasswordString, which cuts it to six characters and clears the
 * error state. showErrorHint turns the boxes red and shakes the view, and the red stays until the
 * next setPasswordString.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 6 位 PIN 输入框：每格一个圆点；输错时变红并左右晃动
 */
public class PinInputView extends View {

    public static final int LENGTH = 6;

    /**
     * setPasswordString never stores null here: it maps null to an empty string.
     */
    public String mPassword = "";
    public boolean mError;
    public Animation.AnimationListener mAnimationListener;
    public final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinInputView(Context context) {
        this(context, null);
    }

    public PinInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mDotPaint.setColor(Color.BLACK);
    }

    public void setPasswordString(String password) {
        // E.g. "12345678" is stored as "123456"; any characters are accepted, not only digits.
        mPassword = password == null ? "" : password.substring(0, Math.min(password.length(), LENGTH));
        mError = false;
        invalidate();
    }

    public String getPasswordString() {
        return mPassword;
    }

    public void clearPassword() {
        setPasswordString("");
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        mAnimationListener = listener;
    }

    public void showErrorHint() {
        mError = true;
        invalidate();
        // Moves up to 10dp sideways; CycleInterpolator(3) swings it back and forth three times
        // over 400 ms.
        TranslateAnimation shake = new TranslateAnimation(0, 10 * getResources().getDisplayMetrics().density, 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(3));
        // The listener is attached per shake, so one set after a shake starts only affects the
        // next shake.
        if (mAnimationListener != null) shake.setAnimationListener(mAnimationListener);
        startAnimation(shake);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit it takes 300dp. Height is always one sixth of the width, so each box
        // is square before its inset.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (300 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, width / LENGTH);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) LENGTH;
        mBoxPaint.setColor(mError ? Color.RED : Color.GRAY);
        for (int i = 0; i < LENGTH; i++) {
            // The 2px inset on each side leaves a gap between neighbouring boxes.
            canvas.drawRect(new RectF(i * cell + 2, 2, (i + 1) * cell - 2, getHeight() - 2), mBoxPaint);
            if (i < mPassword.length()) {
                // The dot's radius is one eighth of the box width, centred in the box.
                canvas.drawCircle(i * cell + cell / 2, getHeight() / 2f, cell / 8, mDotPaint);
            }
        }
    }
}
