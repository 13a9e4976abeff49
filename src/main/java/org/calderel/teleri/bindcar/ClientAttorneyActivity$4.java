/*
 * Click listener built once per activity, in the itemsOnClick field initializer of
 * ClientAttorneyActivity; onClick is native and reaches the activity through this$0.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

// 添加照片弹窗的选项点击
public class ClientAttorneyActivity$4 implements View.OnClickListener {
    public final ClientAttorneyActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ClientAttorneyActivity$4.class);
    }

    public ClientAttorneyActivity$4(ClientAttorneyActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void onClick(View v);
}
