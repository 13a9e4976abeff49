/*
 * Models point-change records with public fields: the bean holds a request id and a
 * ChangeDetailData whose result list holds ChangeDetailDataResult entries. Each entry keeps its
 * values as text except time, a long, and post_point, a double.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class ChangeDetailBean {
    public String req_id;
    public ChangeDetailData data;

    /**
     * Inside this file the name ChangeDetailData means this nested class, which shadows the
     * top-level ChangeDetailData of the same package; the two are separate types.
     */
    public static class ChangeDetailData {
        public ArrayList<ChangeDetailDataResult> result;

        public static class ChangeDetailDataResult {
            public String appid;
            public String change_id;
            public String operatorName;
            public String operatorId;
            public String caused_code;
            /**
             * adjust_ponit is a String here while post_point is a double, so they need different
             * handling before any arithmetic; ChangeDetailItem holds both as float.
             */
            public String adjust_ponit;
            public String vin;
            public String caused_name;
            public long time;
            public String change_type;
            public double post_point;

            @Override
            public String toString() {
                // Lists the fields in alphabetical order, not declaration order.
                return "ChangeDetailDataResult [adjust_ponit=" + adjust_ponit
                        + ", appid=" + appid + ", caused_code=" + caused_code
                        + ", caused_name=" + caused_name + ", change_id="
                        + change_id + ", change_type=" + change_type
                        + ", operatorId=" + operatorId + ", operatorName="
                        + operatorName + ", post_point=" + post_point
                        + ", time=" + time + ", vin=" + vin + "]";
            }
        }

        @Override
        public String toString() {
            return "ChangeDetailData [result=" + result + "]";
        }
    }

    @Override
    public String toString() {
        return "ChangeDetailBean [data=" + data + ", req_id=" + req_id + "]";
    }
}
