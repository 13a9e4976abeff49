/*
 * Holds one OEM's theme: root directory, style version, current car body name and styles keyed by
 * id. The oemCode constructor fills these from a StyleCache for that code and passes each cached
 * style through addStyle, which hands this theme to the style and, for a CarBody, records its body
 * name. The default version "-1" marks the theme as unusable.
 */
package org.calderel.teleri.ui.model;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.ui.cache.CacheRoot;
import org.calderel.teleri.ui.cache.StyleCache;
import org.calderel.teleri.ui.model.style.CarBody;
import org.calderel.teleri.ui.model.style.StyleRoot;

@NotProguard
public class Theme {
    public String rootDir = "";//样式根目录
    public String oemCode = "unknown";//当前oem编码
    public String carBodyName = "unknown";//当前车体
    public String styleVersion = "-1";//主题样式版本
    public Map<String, StyleRoot> styles = new ArrayMap<>();//样式列表，每一个样式集合，就是一个root

    public Theme() {
    }

    /**
     * A null oemCode keeps the "unknown" default, and that default is then used for the cache
     * lookup.
     */
    public Theme(String oemCode){
        if (oemCode != null) {
            this.oemCode = oemCode;
        }
        StyleCache cache = new StyleCache(this.oemCode);
        this.rootDir = CacheRoot.getRootDir();
        this.styleVersion = cache.getCacheVersion();
        if (styles != null) {
            for (StyleRoot style : cache.getStyles()) {
                addStyle(style);
            }
        }
    }

    //添加Style
    public void addStyle(StyleRoot style) {
        if (style == null){
            return;
        }
        style.setTheme(this);
        String name = style.getId();
        // A second style with the same id replaces the first in the map.
        this.styles.put(name, style);
        // With several CarBody styles, carBodyName ends up as the last added one's name.
        if (style instanceof CarBody){
            this.carBodyName = ((CarBody) style).getCarBodyName();
        }
    }

    public boolean isValid(){
        // 当这个值为-1时,表示当前主题样式不可用
        return !this.styleVersion.equals("-1");
    }

    public String getRootDir() {
        return rootDir;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setCarBodyName(String carBodyName) {
        this.carBodyName = carBodyName;
    }

    public String getCarBodyName() {
        return carBodyName;
    }

    public String getStyleVersion() {
        return styleVersion;
    }

    /**
     * Unchecked cast: the caller chooses TStyle, so a wrong type fails with ClassCastException
     * where the result is assigned, and an unknown name returns null.
     */
    public <TStyle extends StyleRoot> TStyle getStyle(String styleName) {
        return (TStyle) styles.get(styleName);
    }

}
