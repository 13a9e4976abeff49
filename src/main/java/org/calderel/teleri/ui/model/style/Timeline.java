/*
 * StyleBase subtype holding one color string, empty by default; setColor stores null as an empty
 * string.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Timeline extends StyleBase {

    public String color = "";

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color == null ? "" : color;
    }
}
