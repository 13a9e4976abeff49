/*
 * Models a response with the vehicle's remaining data traffic. resultObj holds one FlowBean-shaped
 * record for music and one for Wi-Fi, and each has totals, remainders, times, display strings and
 * a list of per-package details. Every class here only holds values through getters and setters
 * with no logic, so values are exactly what parsing or the setters put in.
 */
package com.cyderen.sdk.flow.bean;

import com.cyderen.sdk.core.annotation.NotProguard;

import java.util.List;

/**
 * Desc:车机剩余流量信息
 */
@NotProguard
public class RestFlowInfoBean {
    /**
     * Null until set, so check getResultObj() before reaching music or wifi.
     */
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public void setResultObj(ResultObjBean resultObj) {
        this.resultObj = resultObj;
    }

    /**
     * The two categories are separate fields, and either can be null when not set.
     */
    public static class ResultObjBean {
        private MusicBean music;
        private WifiBean wifi;

        public MusicBean getMusic() {
            return music;
        }

        public void setMusic(MusicBean music) {
            this.music = music;
        }

        public WifiBean getWifi() {
            return wifi;
        }

        public void setWifi(WifiBean wifi) {
            this.wifi = wifi;
        }

        /**
         * The shared shape of the music and Wi-Fi records. Its numeric fields are primitives, so
         * an unset total, rest or time reads as 0, not null.
         */
        public static class FlowBean {
            private int flowType;
            private float total;
            /**
             * An unset total is also 0, so any ratio of rest to total needs a zero check first.
             */
            private float rest;
            private long totalTime;
            private long restTime;
            /**
             * The visualization strings are stored separately from the numbers and are not derived
             * from them in this class.
             */
            private String visualizationRest;
            private String visualizationTotal;
            private List<FlowPacketUsedDetailsRespDtosBean> flowPacketUsedDetailsRespDtos;

            /**
             * flowType is an int that is 0 when unset; this class defines no named values for it.
             */
            public int getFlowType() {
                return flowType;
            }

            public void setFlowType(int flowType) {
                this.flowType = flowType;
            }

            public float getTotal() {
                return total;
            }

            public void setTotal(float total) {
                this.total = total;
            }

            public float getRest() {
                return rest;
            }

            public void setRest(float rest) {
                this.rest = rest;
            }

            public long getTotalTime() {
                return totalTime;
            }

            public void setTotalTime(long totalTime) {
                this.totalTime = totalTime;
            }

            /**
             * restTime and totalTime are independent longs, and this class enforces no relation
             * between them, such as one not exceeding the other.
             */
            public long getRestTime() {
                return restTime;
            }

            public void setRestTime(long restTime) {
                this.restTime = restTime;
            }

            public String getVisualizationRest() {
                return visualizationRest;
            }

            public void setVisualizationRest(String visualizationRest) {
                this.visualizationRest = visualizationRest;
            }

            public String getVisualizationTotal() {
                return visualizationTotal;
            }

            public void setVisualizationTotal(String visualizationTotal) {
                this.visualizationTotal = visualizationTotal;
            }

            public List<FlowPacketUsedDetailsRespDtosBean> getFlowPacketUsedDetailsRespDtos() {
                return flowPacketUsedDetailsRespDtos;
            }

            public void setFlowPacketUsedDetailsRespDtos(List<FlowPacketUsedDetailsRespDtosBean> flowPacketUsedDetailsRespDtos) {
                this.flowPacketUsedDetailsRespDtos = flowPacketUsedDetailsRespDtos;
            }
        }

        /**
         * MusicBean and WifiBean add no members; they only give the two fields of ResultObjBean
         * distinct types.
         */
        public static class MusicBean extends FlowBean {
        }

        public static class WifiBean extends FlowBean {
        }

        /**
         * A per-package record with the same measures as FlowBean, plus a name and expireDateTime.
         */
        public static class FlowPacketUsedDetailsRespDtosBean {
            private String flowPacketName;
            private int flowType;
            /**
             * total and rest are boxed Float here, unlike in FlowBean, so they are null when
             * unset. Unboxing them without a check throws NullPointerException.
             */
            private Float total;
            private Float rest;
            private long totalTime;
            private long restTime;
            private String visualizationRest;
            private String visualizationTotal;
            /**
             * Held as a long like the time fields; nothing in this class converts or checks it.
             */
            private long expireDateTime;

            public String getFlowPacketName() {
                return flowPacketName;
            }

            public void setFlowPacketName(String flowPacketName) {
                this.flowPacketName = flowPacketName;
            }

            public int getFlowType() {
                return flowType;
            }

            public void setFlowType(int flowType) {
                this.flowType = flowType;
            }

            public Float getTotal() {
                return total;
            }

            public void setTotal(Float total) {
                this.total = total;
            }

            public Float getRest() {
                return rest;
            }

            public void setRest(Float rest) {
                this.rest = rest;
            }

            public long getTotalTime() {
                return totalTime;
            }

            public void setTotalTime(long totalTime) {
                this.totalTime = totalTime;
            }

            public long getRestTime() {
                return restTime;
            }

            public void setRestTime(long restTime) {
                this.restTime = restTime;
            }

            public String getVisualizationRest() {
                return visualizationRest;
            }

            public void setVisualizationRest(String visualizationRest) {
                this.visualizationRest = visualizationRest;
            }

            public String getVisualizationTotal() {
                return visualizationTotal;
            }

            public void setVisualizationTotal(String visualizationTotal) {
                this.visualizationTotal = visualizationTotal;
            }

            public long getExpireDateTime() {
                return expireDateTime;
            }

            public void setExpireDateTime(long expireDateTime) {
                this.expireDateTime = expireDateTime;
            }
        }
    }
}
