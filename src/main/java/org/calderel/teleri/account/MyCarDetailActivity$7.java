/*
 * Click listener that keeps a MyCarDetailActivity and a CustomDialog, given to the constructor in
 * that order. onClick is declared native, so it can only run after the static block's library load
 * succeeds.
 */
package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoadHelper;

import org.calderel.teleri.ui.widget.CustomDialog;

public class MyCarDetailActivity$7 implements View.OnClickListener {
    public final MyCarDetailActivity this$0;
    public final CustomDialog val$dialog;

    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarDetailActivity$7.class);
    }

    public MyCarDetailActivity$7(MyCarDetailActivity myCarDetailActivity, CustomDialog customDialog) {
        this.this$0 = myCarDetailActivity;
        this.val$dialog = customDialog;
    }

    @Override
    public native void onClick(View view);
}
