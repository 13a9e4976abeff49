/*
 * One-shot layout listener that setTitle2 registers while the title view has no layout yet. Once
 * layout is done it measures the title text against mTitleView2's width and lets switchTextView
 * pick which title view shows.
 */
package org.calderel.teleri.ui.web;

import android.widget.TextView;
import android.view.ViewTreeObserver;

import com.j2c.enhance.SoLoad295726598;

public class BaseWebActivity$5 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseWebActivity this$0;
    public final String val$title;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebActivity$5.class);
    }

    public BaseWebActivity$5(BaseWebActivity baseWebActivity, String str) {
        this.this$0 = baseWebActivity;
        this.val$title = str;
    }

    @Override
    public void onGlobalLayout() {
        TextView titleView2 = this$0.mTitleView2;
        // Removed first so the check runs once, not on every later layout pass.
        titleView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // 文字宽度大于控件宽度即超出一行
        float textWidth = titleView2.getPaint().measureText(titleView2.getText().toString());
        // e.g. text measuring 420 px in a 300 px wide view gives true, so the full title moves to
        // mTitleView.
        BaseWebActivity.access$1200(this$0, textWidth > titleView2.getWidth(), val$title);
    }
}
