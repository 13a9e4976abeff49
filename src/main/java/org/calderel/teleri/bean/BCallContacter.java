package org.calderel.teleri.bean;

/**
 * The person to reach about a rescue order.
 */
public class BCallContacter {
    public String name;
    public String phone;

    @Override
    public String toString() {
        return "BCallContacter [name=" + name + ", phone=" + phone + "]";
    }

    public String getContact_name() {
        return name;
    }

    public String getContact_phone() {
        return phone;
    }
}
