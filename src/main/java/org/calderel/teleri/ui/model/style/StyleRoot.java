/*
 * Base style record identified by name and type, with a back-reference to the theme that owns it.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.ui.model.Theme;

/**
 * 样式的根：name 为样式种类（如 "TextView"），type 为变体（默认 "common"），
 * 在主题中以 "name@type" 为 id
 */
@NotProguard
public class StyleRoot {

    public String name = "";
    public String type = "common";
    /** 所属主题，不参与 json */
    public transient Theme theme;

    public StyleRoot() {
    }

    public StyleRoot(String name) {
        setName(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    /**
     * Nothing is escaped: name "TextView" with the default type gives "TextView@common", and a
     * null passed to setType gives "TextView@".
     */
    public String getId() {
        return name + "@" + type;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /**
     * Returns true unconditionally at this level.
     */
    public boolean isValid() {
        return true;
    }
}
