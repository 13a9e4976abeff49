/*
 * One-shot layout listener for the second title view. Once that view has a width, it checks
 * whether the title text is wider than the view and passes the answer and the title to the
 * fragment's switchTextView.
 */
package org.calderel.teleri.ui.web;

import android.widget.TextView;
import android.view.ViewTreeObserver;

import com.j2c.enhance.SoLoad295726598;

public class BaseWebFragment$4 implements ViewTreeObserver.OnGlobalLayoutListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebFragment$4.class);
    }

    @Override
    public void onGlobalLayout() {
        TextView titleView2 = this$0.mTitleView2;
        // Removed first, so it runs only on the first layout pass after being added.
        titleView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Measures the whole text on one line with the view's paint; for example, 300px of text in
        // a 240px view counts as too wide.
        float textWidth = titleView2.getPaint().measureText(titleView2.getText().toString());
        BaseWebFragment.access$1200(this$0, textWidth > titleView2.getWidth(), val$title);
    }

    public final BaseWebFragment this$0;
    public final String val$title;

    public BaseWebFragment$4(BaseWebFragment fg, String t) {
        this$0 = fg;
        val$title = t;
    }
}
