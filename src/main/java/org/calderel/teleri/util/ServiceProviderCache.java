/*
 * Keeps the rescue service provider list in a static field and looks providers up by sp_id.
 * setList replaces the whole list, and every lookup alias ends in getById.
 */
package org.calderel.teleri.util;

import org.calderel.teleri.bean.ListRescueSpBean;
import org.calderel.teleri.bean.RescueSpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 救援服务商列表的内存缓存，按 sp_id 查找
 */
public class ServiceProviderCache {
    private static List<RescueSpBean> list = new ArrayList<>();

    public static void setList(ListRescueSpBean bean) {
        // A null bean, or a bean with null data, leaves an empty list, so lookups return null
        // instead of failing.
        list = bean != null && bean.getData() != null ? bean.getData() : new ArrayList<>();
    }

    public static RescueSpBean getById(int spId) {
        // Linear scan: the first provider with a matching id wins when ids repeat, and a missing
        // id returns null.
        for (RescueSpBean sp : list) {
            if (sp.getSp_id() == spId) return sp;
        }
        return null;
    }

    public static RescueSpBean get(int spId) {
        return getById(spId);
    }

    public static RescueSpBean findById(int spId) {
        return getById(spId);
    }

    public static RescueSpBean getProvider(int spId) {
        return getById(spId);
    }
}
