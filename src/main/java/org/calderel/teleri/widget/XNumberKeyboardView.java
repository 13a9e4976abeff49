/*
 * Builds a numeric keypad in code from KEYS: four rows of three equal-width keys, each 50dp high.
 * Key taps go through onKey. onKey sends the delete label to onDeleteKeyEvent and any other label
 * as text to onInsertKeyEvent of the listener set by setIOnKeyboardListener.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：1-9、0 和删除键，按键交给 IOnKeyboardListener
 */
public class XNumberKeyboardView extends LinearLayout {

    /**
     * The empty label fills the bottom-left slot so 0 sits in the middle column. The last label is
     * the text onKey compares against to detect delete.
     */
    public static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "删除"}};

    public IOnKeyboardListener mListener;

    public XNumberKeyboardView(Context context) {
        this(context, null);
    }

    public XNumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (final String key : row) {
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(22);
                keyView.setText(key);
                // The blank key gets no click listener, so it never reaches onKey.
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(v -> onKey(key));
                }
                // A width of 0 with weight 1 splits each row into equal thirds.
                line.addView(keyView, new LayoutParams(0, height, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void onKey(String key) {
        // Taps made before a listener is set are dropped.
        if (mListener == null) return;
        // Delete is detected by its label text, so renaming that key in KEYS also requires
        // changing this comparison.
        if ("删除".equals(key)) mListener.onDeleteKeyEvent();
        else mListener.onInsertKeyEvent(key);
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        mListener = listener;
    }

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }
}
