/*
 * Ghost button decorator with two fixed looks selected by status. Status true and false each set
 * their own text colors and background drawable, loaded through ContextPool.peek(). setEnabled
 * records the requested state and restyles the attached view.
 */
package org.calderel.teleri.ui.decorator;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.ui.R;

public class BiGhostButtonDecorator extends GhostButtonDecorator {
    @Override
    public boolean setEnabled(boolean isEnabled) {
        // When the parent returns false, the requested state becomes status and the look is
        // rebuilt; the method returns true in both paths.
        boolean enabled = super.setEnabled(isEnabled);
        if (!enabled) {
            this.status = isEnabled;
            restore(false);
            if (view != null) {
                postInvalidate();
            }
            return true;
        }
        return true;
    }

    @Override
    public void restore(boolean once) {
        super.restore(true);
        if (status) {
            colorPressed = colorNormal = ColorUtil.parseColor("#FF13D9C9");
            colorPressed = ColorUtil.parseColor("#4D13D9C9");
            bgDrawable = ContextPool.peek().getResources().getDrawable(R.drawable.btn_device_manager_on);
        } else {
            colorPressed = colorNormal = ColorUtil.parseColor("#FFFE3824");
            colorPressed = ColorUtil.parseColor("#4DFE3824");
            bgDrawable = ContextPool.peek().getResources().getDrawable(R.drawable.btn_device_manager_off);
        }
        if (!once) {
            resetColorDrawable();
        }
    }
}
