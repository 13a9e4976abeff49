/*
 * Holds a drive and maintenance summary as public-field nested classes. The bean has a request id
 * and a VehicleDriveInfo, which keeps mileage, consumption, paid and next-maintenance values as
 * strings, plus a list of VehiclePartsInfo entries with per-part code, name, score and notice.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class CareServiceBean {

    public String req_id;
    public VehicleDriveInfo data;

    public static class VehiclePartsInfo {
        public String partsCode;
        public String partsName;
        public String partsScore;
        public String mtNextMaintain;
        public String mtTravelledDistance;
        public String notice;
        public String mtNextMil;

        @Override
        public String toString() {
            return "VehiclePartsInfo [partsCode=" + partsCode + ", partsName="
                    + partsName + ", partsScore=" + partsScore
                    + ", mtLastDate=" + mtNextMaintain + ", mtLastMil="
                    + mtTravelledDistance + ", notice=" + notice
                    + ", mtNextMil=" + mtNextMil + "]";
        }
    }

    public static class VehicleDriveInfo {
        public String vin;
        public String mileage;
        public String avgOilConsp;
        public String sumPaid;
        public String mtNextDate;
        /**
         * VehiclePartsInfo has its own mtNextMil; this one sits on the vehicle as a whole, and
         * neither is derived from the other.
         */
        public String mtNextMil;
        public ArrayList<VehiclePartsInfo> pScoreList;

        @Override
        public String toString() {
            // pScoreList prints through ArrayList's toString, which calls each VehiclePartsInfo's
            // toString, so one call logs every part.
            return "VehicleDriveInfo [vin=" + vin + ", mileage=" + mileage
                    + ", avgOilConsp=" + avgOilConsp + ", sumPaid=" + sumPaid
                    + ", mtNextDate=" + mtNextDate + ", mtNextMil=" + mtNextMil
                    + ", pScoreList=" + pScoreList + "]";
        }
    }

    @Override
    public String toString() {
        return "CareServiceBean [req_id=" + req_id + ", data=" + data + "]";
    }
}
