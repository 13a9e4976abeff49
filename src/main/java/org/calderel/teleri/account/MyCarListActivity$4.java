/*
 * VinRequestHelper.CarSelectListener that holds its activity and is told the position of a car
 * selection through onSuccess. That body is native and is linked by the static SoLoad295726598
 * call.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.utils.VinRequestHelper;

public class MyCarListActivity$4 implements VinRequestHelper.CarSelectListener {
    public final MyCarListActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity$4.class);
    }

    public MyCarListActivity$4(MyCarListActivity activity) {
        this.this$0 = activity;
    }

    public native void onSuccess(int position);
}
