/*
 * Click handler for a radio button. It walks up from the clicked view to the row whose tag is a
 * VinAdapter.ViewHord, then reports that row's current position and bean.
 */
package org.calderel.teleri.login.vinadapter;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public final class VinAdapter$1 implements View.OnClickListener {
    final VinAdapter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinAdapter$1.class);
    }

    VinAdapter$1(VinAdapter adapter) {
        this$0 = adapter;
    }

    /** 点单选钮与点整行一样：行的 tag 带着位置和车辆 */
    @Override
    public void onClick(View view) {
        View row = view;
        // Stops at the first ancestor tagged with a ViewHord. If there is none, row ends up null
        // and the click is ignored.
        while (row != null && !(row.getTag() instanceof VinAdapter.ViewHord)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        if (row != null && this$0.listener != null) {
            VinAdapter.ViewHord tag = (VinAdapter.ViewHord) row.getTag();
            if (tag.vinInfoBean != null) {
                this$0.listener.onSelected(tag.position, tag.vinInfoBean);
            }
        }
    }
}
