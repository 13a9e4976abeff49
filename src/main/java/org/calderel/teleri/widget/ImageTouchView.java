/*
 * Scratch-card overlay: the view splits itself into a 10×10 grid and draws a grey cover over every
 * cell not yet touched. Touch events mark the cell under the finger as wiped. Once at least half
 * the cells are wiped, it stops drawing the cover and notifies the listener once. reset() restores
 * the cover and lets the notice fire again.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 刮奖层：灰色涂层盖住下面的内容，手指划过的格子被刮开；刮开一半时通知一次
 */
public class ImageTouchView extends ImageView {

    public interface OnWipeAreaReachedListener {
        void onWipeAreaReached();
    }

    private static final int GRID = 10;
    private static final float REACHED = 0.5f;
    /**
     * Indexed [row][column]; wipedCount mirrors the number of true entries, so the threshold check
     * needs no scan.
     */
    private final boolean[][] wiped = new boolean[GRID][GRID];
    private final Paint coverPaint = new Paint();
    private int wipedCount;
    private boolean reached;
    private OnWipeAreaReachedListener listener;

    public ImageTouchView(Context context) {
        this(context, null);
    }

    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.GRAY);
    }

    public void setOnWipeAreaReachedListener(OnWipeAreaReachedListener listener) {
        this.listener = listener;
    }

    /** 重新盖上涂层，准备下一次刮奖 */
    public void reset() {
        for (boolean[] row : wiped) java.util.Arrays.fill(row, false);
        wipedCount = 0;
        reached = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout there is no size to map against, but the gesture is still consumed.
        if (getWidth() == 0 || getHeight() == 0) return true;
        // Touch to cell: on a 200px-wide view, x = 45 gives column 2. Points past the right or
        // bottom edge give indices of 10 or more, which the check below skips.
        int col = (int) (event.getX() * GRID / getWidth());
        int row = (int) (event.getY() * GRID / getHeight());
        if (col >= 0 && col < GRID && row >= 0 && row < GRID && !wiped[row][col]) {
            wiped[row][col] = true;
            wipedCount++;
            invalidate();
        }
        // The threshold is 10*10*0.5 = 50 cells; reached latches, so the listener fires once per
        // reset.
        if (!reached && wipedCount >= GRID * GRID * REACHED) {
            reached = true;
            if (listener != null) listener.onWipeAreaReached();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once reached, the cover is dropped entirely and the whole image shows.
        if (reached) return;
        float w = getWidth() / (float) GRID;
        float h = getHeight() / (float) GRID;
        for (int r = 0; r < GRID; r++) {
            for (int c = 0; c < GRID; c++) {
                if (!wiped[r][c]) canvas.drawRect(c * w, r * h, (c + 1) * w, (r + 1) * h, coverPaint);
            }
        }
    }
}
