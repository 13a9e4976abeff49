/*
 * Draws the letters evenly down its height and turns touches into the letter under the finger.
 * Each new letter is reported once while the finger moves.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The letter index beside the city list: touching a letter reports it. */
public class LetterListView extends View {
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mLetters = new ArrayList<>();
    private OnTouchingLetterChangedListener mListener;
    /**
     * Index of the letter last reported, or -1 when there is none.
     */
    private int mChoose = -1;

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetterList(List<String> letters) {
        mLetters = letters == null ? new ArrayList<>() : letters;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetters.isEmpty()) return;
        float h = (float) getHeight() / mLetters.size();
        // Each letter's baseline sits three quarters of the way down its row: with height 260 and
        // 26 letters, each row is 10 high and the first baseline is at 7.5.
        for (int i = 0; i < mLetters.size(); i++) canvas.drawText(mLetters.get(i), getWidth() / 2f, h * (i + 1) - h / 4, mPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is consumed, even when there are no letters or before layout.
        if (mLetters.isEmpty() || getHeight() == 0) return true;
        // The row comes from the finger's height: height 260, 26 letters and y 55 give 5.5, which
        // is cut to row 5, the sixth letter.
        int i = (int) (event.getY() / getHeight() * mLetters.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The choice is reset on lift or cancel, so touching the same letter again reports it
            // again.
            mChoose = -1;
        } else if (i != mChoose && i >= 0 && i < mLetters.size()) {
            mChoose = i;
            if (mListener != null) mListener.onTouchingLetterChanged(mLetters.get(i));
        }
        return true;
    }
}
