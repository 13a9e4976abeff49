/*
 * Click listener for a dialog button that is opened from a list item. It keeps the enclosing item
 * listener, the CustomDialog and the tapped position, all fixed when it is built. Its onClick body
 * is native and is linked by the static SoLoad295726598 call.
 */
package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.CustomDialog;

public class MyCarListActivity$2$1 implements View.OnClickListener {
    public final MyCarListActivity$2 this$1;
    public final CustomDialog val$dialog;
    public final int val$position;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity$2$1.class);
    }

    public MyCarListActivity$2$1(MyCarListActivity$2 listener, CustomDialog customDialog, int position) {
        this.this$1 = listener;
        this.val$dialog = customDialog;
        this.val$position = position;
    }

    public native void onClick(View v);
}
