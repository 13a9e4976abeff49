/*
 * Click handler for the Bluetooth retry button. It reports the tap to the bound
 * ViewHolderImpl.OnClickListener as TYPE_LOCK_BLUETOOTH, so the receiver cannot tell a retry apart
 * from a Bluetooth lock tap by its type. A null listener makes the tap do nothing.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import android.widget.ImageButton;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.security.common.commontool.UITools;

public class LockViewHolder$3 implements UITools.OnClickListener<ImageButton> {
    public final LockViewHolder this$0;
    public final ViewHolderImpl.OnClickListener val$onClickListener;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LockViewHolder$3.class);
    }

    public LockViewHolder$3(LockViewHolder holder, ViewHolderImpl.OnClickListener onClickListener) {
        this$0 = holder;
        val$onClickListener = onClickListener;
    }

    @Override
    public void onClick(ImageButton btn) {
        // 蓝牙重试按钮
        if (val$onClickListener != null) {
            val$onClickListener.onClick(btn, ViewType.TYPE_LOCK_BLUETOOTH);
        }
    }
}
