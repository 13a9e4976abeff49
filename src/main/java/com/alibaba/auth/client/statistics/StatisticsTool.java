/*
 * Static entry points that forward init and each onEvent overload to the DefaultStatistics
 * singleton, skipping the call if no instance is returned.
 */
package com.alibaba.auth.client.statistics;

import java.util.Map;

public class StatisticsTool {
    public static void onEvent(String eid) {
        IStatistics statistics = DefaultStatistics.getInstance();
        if (statistics == null) return;
        statistics.onEvent(eid);
    }

    public static void onEvent(String eid, Map<String, String> props) {
        IStatistics statistics = DefaultStatistics.getInstance();
        if (statistics == null) return;
        statistics.onEvent(eid, props);
    }

    /**
     * A call with only eid resolves to the one-argument overload and one with a Map to the Map
     * overload, so this one receives key, value pairs.
     */
    public static void onEvent(String eid, Object... keyValues) {
        IStatistics statistics = DefaultStatistics.getInstance();
        if (statistics == null) return;
        statistics.onEvent(eid, keyValues);
    }

    public static void init(boolean disable) {
        IStatistics statistics = DefaultStatistics.getInstance();
        if (statistics == null) return;
        statistics.init(disable);
    }
}
