/*
 * Global-layout listener that keeps, in constructor order, the brand-name view, the market-name
 * view and the isNeedServerPhone flag. onGlobalLayout is declared native, so it needs the library
 * the static block loads.
 */
package org.calderel.teleri.account;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.j2c.enhance.SoLoadHelper;

public final class MyCarDetailActivity$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextView val$brandNameTv;
    public final boolean val$isNeedServerPhone;
    public final TextView val$marketNameTv;

    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarDetailActivity$1.class);
    }

    public MyCarDetailActivity$1(TextView textView, TextView textView2, boolean z) {
        this.val$brandNameTv = textView;
        this.val$marketNameTv = textView2;
        this.val$isNeedServerPhone = z;
    }

    @Override
    public native void onGlobalLayout();
}
