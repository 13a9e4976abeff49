/*
 * Click handler for the close button of the Bluetooth-unavailable notice. It hides the holder's
 * blueDisView and notifies no listener.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.security.common.commontool.UITools;
import org.calderel.teleri.ui.styleable.BanmaImageView;

public class LockViewHolder$4 implements UITools.OnClickListener<BanmaImageView> {
    public final LockViewHolder this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LockViewHolder$4.class);
    }

    public LockViewHolder$4(LockViewHolder holder) {
        this$0 = holder;
    }

    @Override
    public void onClick(BanmaImageView view) {
        // 蓝牙不可用提示：收起提示
        this$0.blueDisView.setVisibility(View.GONE);
    }
}
