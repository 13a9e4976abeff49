/*
 * A click listener that holds both its BindCarMainActivity and a PopupWindow passed in at
 * construction; both fields are final, so they stay fixed for the listener's life, and onClick is
 * native.
 */
package org.calderel.teleri.bindcar;

import android.view.View;
import android.widget.PopupWindow;

import com.j2c.enhance.SoLoad295726598;

public class BindCarMainActivity$4 implements View.OnClickListener {
    public final BindCarMainActivity this$0;
    public final PopupWindow val$popupWindow;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarMainActivity$4.class);
    }

    public BindCarMainActivity$4(BindCarMainActivity this$0, PopupWindow popupWindow) {
        this.this$0 = this$0;
        this.val$popupWindow = popupWindow;
    }


    @Override
    public native void onClick(View v);
}
