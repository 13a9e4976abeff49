/*
 * Turns analytics calls from web pages into events committed through Framework's data record, and
 * does nothing when no data record is available.
 */
package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

public class WebDataUtils {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", WebDataUtils.class);
    }

    public static void statAnalysis(Map<String, Object> map) {
        // 网页的埋点：{"page":..,"event":..,其余为参数}
        if (map == null || org.calderel.teleri.core.Framework.getDataRecord() == null) return;
        Map<String, String> params = new java.util.HashMap<>();
        // Values pass through String.valueOf, so a null value becomes the text "null".
        for (Map.Entry<String, Object> e : map.entrySet()) params.put(e.getKey(), String.valueOf(e.getValue()));
        // page and event are removed from the map, defaulting to "", so only the remaining keys
        // are sent as parameters.
        String page = params.containsKey("page") ? params.remove("page") : "";
        String event = params.containsKey("event") ? params.remove("event") : "";
        org.calderel.teleri.core.Framework.getDataRecord().commitEvent(page, event, params);
    }

    public static void setWebDataAnalysis(String event, String... properties) {
        // properties 为 key1, value1, key2, value2 ...
        if (org.calderel.teleri.core.Framework.getDataRecord() == null) return;
        Map<String, String> params = new java.util.HashMap<>();
        // Reads key/value pairs and drops a trailing key that has no value, e.g. ("a","1","b")
        // gives {a=1}.
        for (int i = 0; i + 1 < properties.length; i += 2) params.put(properties[i], properties[i + 1]);
        org.calderel.teleri.core.Framework.getDataRecord().commitEvent("web", event, params);
    }
}
