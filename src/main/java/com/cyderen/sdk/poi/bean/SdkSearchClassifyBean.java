/*
 * Serializable holder for recommended search categories. Each Data entry gives a label, an icon
 * and tips for display, plus the value to search with. The getters only read the public fields.
 */
package com.cyderen.sdk.poi.bean;

import java.io.Serializable;
import java.util.List;

/** Recommended search categories (e.g. 充电站, 停车场): name, icon, tips and the search value. */
public class SdkSearchClassifyBean implements Serializable {
    public List<Data> data;

    public List<Data> getData() { return data; }

    public static class Data implements Serializable {
        public String name;
        public String icon;
        public String tips;
        public String value;

        public String getName() { return name; }
        public String getIcon() { return icon; }
        public String getTips() { return tips; }
        public String getValue() { return value; }

        @Override
        public String toString() {
            // Only name and value are shown, so icon and tips stay out of logs.
            return "Data{name=" + name + ", value=" + value + "}";
        }
    }
}
