/*
 * Base for style entries that works out the directory their resource files live in.
 */
package org.calderel.teleri.ui.model.style;

import java.io.File;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class StyleBase extends StyleRoot {

    public StyleBase() {
    }

    public StyleBase(String name) {
        super(name);
    }

    /**
     * Joins rootDir, "style", oemCode and styleVersion with separators, for example
     * "/data/t/style/a1/3". With no theme it returns "", so any path built on it starts at the
     * separator.
     */
    public String getBaseDir (){
        if ( this.theme != null) {
            return  this.theme.getRootDir()+File.separator+"style"+File.separator
                    + theme.getOemCode() + File.separator + theme.getStyleVersion();
        }
        return "";

    }
}
