package com.alibaba.auth.client.statistics;

import java.util.Map;

public interface IStatistics {
    /**
     * 收集事件数据
     *
     * @param eid 事件ID
     */
    void onEvent(String eid);

    /**
     * 收集事件数据
     *
     * @param eid   事件ID
     * @param props 附加的额外字段
     */
    void onEvent(String eid, Map<String, String> props);

    /**
     * Alternating keys and values, e.g. ("k1", v1, "k2", v2).
     */
    void onEvent(String eid, Object... keyValues);

    void doTest();

    /**
     * True disables reporting.
     */
    void init(boolean b);

}
