/*
 * Holds a charging-pile disclaimer response: a request id and the disclaimer's business type, id,
 * text, last update date and version, all as strings.
 */
package org.calderel.teleri.bean;

/**
 * 充电桩免责声明
 */
public class ChargingDisclaimerBean {

    public String req_id;

   public DisclaimerData data;

    public static class DisclaimerData {

        public String businessType;
        public String id;
        public String contents;
        public String lastUpdateDate;
        public String version;

    }
}
