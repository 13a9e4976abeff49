/*
 * Holds image names for a switch in its on, off and disabled variants, plus a separate disabled
 * value, all starting as "". The setters for switch_on and switch_off ignore null and keep the
 * previous value, while the other setters replace null with "". Either way, no setter lets a
 * getter return null. isValid always reports true.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Switch extends ImageBase {
    public String switch_on = "";
    public String switch_off = "";
    public String switch_on_disable = "";
    public String switch_off_disable = "";

    public String disabled = "";

    public String getSwitch_on() {
        return switch_on;
    }

    public void setSwitch_on(String switch_on) {
        // The early return keeps the earlier value, so calling setSwitch_on(null) after
        // setSwitch_on("a.png") still leaves "a.png".
        if (switch_on == null) {
            return;
        }
        this.switch_on = switch_on;
    }

    public String getSwitch_off() {
        return switch_off;
    }

    public void setSwitch_off(String switch_off) {
        if (switch_off == null) {
            return;
        }
        this.switch_off = switch_off;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        if (disabled != null) {
            this.disabled = disabled;
        } else {
            this.disabled = "";
        }
    }

    public String getSwitch_on_disable() {
        return switch_on_disable;
    }

    public void setSwitch_on_disable(String switch_on_disable) {
        if (switch_on_disable != null) {
            this.switch_on_disable = switch_on_disable;
        } else {
            this.switch_on_disable = "";
        }
    }

    public String getSwitch_off_disable() {
        return switch_off_disable;
    }

    public void setSwitch_off_disable(String switch_off_disable) {
        if (switch_off_disable != null) {
            this.switch_off_disable = switch_off_disable;
        } else {
            this.switch_off_disable = "";
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
