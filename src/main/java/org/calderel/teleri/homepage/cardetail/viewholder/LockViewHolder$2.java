/*
 * Connects SwitchButton changes to a LockViewHolder.SwitchChangeListener. onViewChange first
 * updates the holder's switchText label and then forwards the index; onChange only forwards it. A
 * null listener is allowed, and then only the label changes.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.common.view.SwitchButton;

public class LockViewHolder$2 implements SwitchButton.OnChangeListener {
    public final LockViewHolder this$0;
    public final LockViewHolder.SwitchChangeListener val$listener;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LockViewHolder$2.class);
    }

    public LockViewHolder$2(LockViewHolder holder, LockViewHolder.SwitchChangeListener listener) {
        this$0 = holder;
        val$listener = listener;
    }

    @Override
    public void onViewChange(int currItemIndex) {
        // 开关旁的字说明现在是哪种控车方式（1：蓝牙钥匙）
        this$0.switchText.setText(currItemIndex == 1 ? R.string.car_control_switch_bluetooth : R.string.car_control_switch_network);
        if (val$listener != null) {
            val$listener.onViewChange(currItemIndex);
        }
    }

    @Override
    public void onChange(int currItemIndex) {
        if (val$listener != null) {
            val$listener.onChange(currItemIndex);
        }
    }
}
