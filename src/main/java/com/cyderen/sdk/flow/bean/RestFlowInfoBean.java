package com.cyderen.sdk.flow.bean;

import java.util.List;

/** 车机剩余流量（音乐、WiFi 两类）。 */
public class RestFlowInfoBean {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() { return resultObj; }
    public void setResultObj(ResultObjBean resultObj) { this.resultObj = resultObj; }

    public static class ResultObjBean {
        private FlowBean music;
        private FlowBean wifi;

        public FlowBean getMusic() { return music; }
        public void setMusic(FlowBean music) { this.music = music; }
        public FlowBean getWifi() { return wifi; }
        public void setWifi(FlowBean wifi) { this.wifi = wifi; }

        /** 一类流量的合计与各流量包明细；flowType 2 为按时长计。 */
        public static class FlowBean extends FlowPacketUsedDetailsRespDtosBean {
            private List<FlowPacketUsedDetailsRespDtosBean> flowPacketUsedDetailsRespDtos;

            public List<FlowPacketUsedDetailsRespDtosBean> getFlowPacketUsedDetailsRespDtos() { return flowPacketUsedDetailsRespDtos; }
            public void setFlowPacketUsedDetailsRespDtos(List<FlowPacketUsedDetailsRespDtosBean> l) { flowPacketUsedDetailsRespDtos = l; }
        }

        public static class FlowPacketUsedDetailsRespDtosBean {
            private String flowPacketName;
            private String visualizationRest;
            private String visualizationTotal;
            private long expireDateTime;
            private int flowType;
            private Float rest;
            private Float total;
            private long restTime;
            private long totalTime;

            public String getFlowPacketName() { return flowPacketName; }
            public void setFlowPacketName(String v) { flowPacketName = v; }
            public String getVisualizationRest() { return visualizationRest; }
            public void setVisualizationRest(String v) { visualizationRest = v; }
            public String getVisualizationTotal() { return visualizationTotal; }
            public void setVisualizationTotal(String v) { visualizationTotal = v; }
            public long getExpireDateTime() { return expireDateTime; }
            public void setExpireDateTime(long v) { expireDateTime = v; }
            public int getFlowType() { return flowType; }
            public void setFlowType(int v) { flowType = v; }
            public Float getRest() { return rest; }
            public void setRest(Float v) { rest = v; }
            public Float getTotal() { return total; }
            public void setTotal(Float v) { total = v; }
            public long getRestTime() { return restTime; }
            public void setRestTime(long v) { restTime = v; }
            public long getTotalTime() { return totalTime; }
            public void setTotalTime(long v) { totalTime = v; }
        }
    }
}
