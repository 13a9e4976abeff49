/*
 * Click listener that keeps a reference to the MyCarListActivity it belongs to. Its onClick body
 * is native and is linked by the static SoLoad295726598 call, which runs when the class is first
 * loaded.
 */
package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class MyCarListActivity$1 implements View.OnClickListener {
    public final MyCarListActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity$1.class);
    }

    public MyCarListActivity$1(MyCarListActivity activity) {
        this.this$0 = activity;
    }

    public native void onClick(View v);
}
