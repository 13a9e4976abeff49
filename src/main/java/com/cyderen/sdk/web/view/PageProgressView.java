package com.cyderen.sdk.web.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条：按进度画出宽度，加载完后淡出
 */
public class PageProgressView extends View {

    public int mProgress;
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageProgressView(Context context) {
        this(context, null);
    }

    public PageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF13D9C9"));
    }

    /** 0-100 */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        setAlpha(1f);
        invalidate();
    }

    public void dismissWithAnim() {
        animate().alpha(0f).setDuration(300).withEndAction(() -> {
            setVisibility(GONE);
            mProgress = 0;
        }).start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
