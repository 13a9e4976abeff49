/*
 * Draws load progress as a bar filled from the left. setProgress clamps the value, shows the bar
 * and redraws it. dismissWithAnim fades it out, then hides it.
 */
package com.cyderen.sdk.web.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条：按进度画一条横线，加载完成后渐隐。
 */
public class PageProgressView extends View {
    private final Paint paint = new Paint();
    private int progress;

    public PageProgressView(Context context) {
        this(context, null);
    }

    public PageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF13D9C9);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        // Cancelling a running fade keeps its end action from hiding the bar after new progress
        // arrives, and alpha goes back to full.
        animate().cancel();
        setVisibility(VISIBLE);
        setAlpha(1f);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void dismissWithAnim() {
        animate().alpha(0f).setDuration(300).withEndAction(() -> setVisibility(GONE)).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width scales by progress/100, so 40 on a 300 px view fills 120 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
