/*
 * Holds a vehicle's feature list, a cache flag and a map from names to booleans. Callers add or
 * drop features by code through addCode and removeCode. Both edit the result list in place, so
 * that list must be mutable.
 */
package org.calderel.teleri.bean;

import android.util.ArrayMap;

import java.util.List;
import java.util.Map;

/**
 * @description: 车辆功能包 Bean 类
 */
public class VehicleFunctionBean {

    /**
     * 功能包
     */
    public List<VehicleFunctionData> result;

    public boolean isCache;

    public Map<String, Boolean> functionMap;

    public VehicleFunctionBean() {
    }

    /**
     * 获取功能包
     *
     * @return
     */

    public List<VehicleFunctionData> getResult() {
        return result;
    }

    /**
     * 设置功能包
     *
     * @param result
     */
    public void setResult(List<VehicleFunctionData> result) {
        this.result = result;
    }

    /**
     * Creates an empty ArrayMap on first use, so this never returns null, even after
     * setFunctionMap(null).
     */
    public Map<String, Boolean> getFunctionMap() {
        if (functionMap == null) {
            functionMap = new ArrayMap<>();
        }
        return functionMap;
    }

    public void setFunctionMap(Map<String, Boolean> functionMap) {
        this.functionMap = functionMap;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    /**
     * 移除单个功能key
     *
     * @param featureCode
     */
    public void removeCode(String featureCode) {
        // Does nothing when the list is null or empty. The loop keeps the last entry whose code
        // matches, and removal happens only after the loop, because removing inside the for-each
        // would raise ConcurrentModificationException. With duplicate codes such as [a, a], only
        // the second a is removed. Each entry's feature code must be non-null, since equals is
        // called on it.
        if (getResult() != null && getResult().size() > 0) {
            List<VehicleFunctionData> featureData = getResult();
            VehicleFunctionData data = null;
            for (VehicleFunctionData feature : featureData
                    ) {
                if (feature.getFeatureCode().equals(featureCode)) {
                    data = feature;
                }
            }
            if (data != null) {
                featureData.remove(data);
            }
        }
    }

    /**
     * 添加单个功能key
     *
     * @param featureCode
     */
    public void addCode(String featureCode) {
        // Adds a new entry with feature id 1 only when no entry already has this code. On a null
        // or empty list it adds nothing, so the first feature cannot be created this way.
        if (getResult() != null && getResult().size() > 0) {
            List<VehicleFunctionData> featureData = getResult();
            VehicleFunctionData data = null;
            for (VehicleFunctionData feature : featureData
                    ) {
                if (feature.getFeatureCode().equals(featureCode)) {
                    data = feature;
                }
            }
            if (data == null) {
                data = new VehicleFunctionData();
                data.setFeatureCode(featureCode);
                data.setFeatureId(1);
                featureData.add(data);
            }
        }
    }

    public static class VehicleFunctionData {
        /**
         * featureCode : string
         * featureId : 0
         */

        public int featureId;
        public String featureCode;

        public String getFeatureCode() {
            return featureCode;
        }

        public void setFeatureCode(String featureCode) {
            this.featureCode = featureCode;
        }

        public int getFeatureId() {
            return featureId;
        }

        public void setFeatureId(int featureId) {
            this.featureId = featureId;
        }
    }
}
