/*
 * Holds a static permission map that callers replace as a whole through setPermissons.
 */
package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

/**
 * 权限控制类
 */
public class Function {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Function.class);
    }

    public static Map<String, Boolean> permissons;

    /**
     * Sets permissons.
     *
     * @param _permissons the permissons
     */
    public static void setPermissons(Map<String, Boolean> _permissons) {
        // Stores the given map reference; the field is null until first set.
        permissons = _permissons;
    }

}
