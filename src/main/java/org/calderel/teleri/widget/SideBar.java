/*
 * A vertical index of 27 labels, A to Z then #, each given an equal slice of the view height. A
 * touch is mapped to a slice index, and a change of index highlights that label and reports it to
 * the listener. setSelectedLetter highlights a label from code without reporting it.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：按下或滑过某个字母时通知监听者
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 when no label is highlighted; setSelectedLetter also sets -1 for a string not in LETTERS.
     */
    private int selected = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedLetter(String letter) {
        selected = java.util.Arrays.asList(LETTERS).indexOf(letter);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() / (float) LETTERS.length;
        paint.setTextSize(h * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#3E8BF7") : Color.GRAY);
            // The baseline sits at 80% of each slice, with text 70% of the slice height.
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * (i + 1) - h * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // E.g. on a 540px-tall view, y = 110 gives 110/540*27 = 5.5, truncated to 5, the label F.
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        // Reports only when the index changes, so sliding within one label fires once. ACTION_UP
        // never reports, and the highlight stays after release.
        if (i >= 0 && i < LETTERS.length && i != selected && event.getAction() != MotionEvent.ACTION_UP) {
            selected = i;
            invalidate();
            if (listener != null) listener.onTouchingLetterChanged(LETTERS[i]);
        }
        // Always consumed, so the gesture's later move events keep arriving.
        return true;
    }
}
