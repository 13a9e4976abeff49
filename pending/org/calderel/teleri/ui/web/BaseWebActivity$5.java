package org.calderel.teleri.ui.web;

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
    public native void onGlobalLayout();
}
