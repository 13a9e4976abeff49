/*
 * Models a violation statistics response: a request id, overall totals in ViolationStatisticData
 * and per-plate totals in RecordstatisticsBean, each with count, unread count, money and
 * total_fen. All three classes clone through Object.clone, which copies fields shallowly, so a
 * clone shares its nested data object, list and detail object with the original. The toString
 * methods produce log text only.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

/**
 * @describe 违章车辆信息数据结构
 */

public class ViolationBean implements Cloneable {
    public String req_id;
    public ViolationStatisticData data;

    @Override
    public ViolationBean clone() {
        // Null would only come from a refused clone, and that cannot happen here because the class
        // implements Cloneable.
        ViolationBean vsb = null;
        try {
            vsb = (ViolationBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return vsb;
    }

    @Override
    public String toString() {
        // The label reads ViolationStatisticBean, not the class name, so logs show that label.
        return "ViolationStatisticBean [data=" + data + ", req_id=" + req_id + "]";
    }


    public static class ViolationStatisticData implements Cloneable {
        public int total_num;
        public int total_unread_num;
        public double total_money;
        public int total_fen;
        /**
         * Clone copies only this reference, so the original and the copy share one list.
         */
        public ArrayList<RecordstatisticsBean> recordstatistics;

        @Override
        public ViolationStatisticData clone() {
            ViolationStatisticData vsd = null;
            try {
                vsd = (ViolationStatisticData) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return vsd;
        }

        @Override
        public String toString() {
            return "ViolationStatisticData [total_num=" + total_num + ", total_unread_num="
                    + total_unread_num + ", total_money=" + total_money + ", total_fen="
                    + total_fen + ", recordstatistics=" + recordstatistics + "]";
        }
    }

    public static class RecordstatisticsBean implements Cloneable {
        public String license_plate;
        public int total_num;
        public int total_unread_num;
        public double total_money;
        public int total_fen;
        /**
         * Left shared by clone and printed under the label recordDetailsList.
         */
        public RecordStatistcsDetailsBean.RecordStatistcsDetailsData recordStatistcsDetailsData;

        @Override
        public RecordstatisticsBean clone() {
            RecordstatisticsBean rsd = null;
            try {
                rsd = (RecordstatisticsBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return rsd;
        }

        @Override
        public String toString() {
            return "RecordstatisticsBean [license_plate=" + license_plate + ", total_num="
                    + total_num + ", total_unread_num=" + total_unread_num + ", total_money="
                    + total_money + ", total_fen=" + total_fen + ", recordDetailsList="
                    + recordStatistcsDetailsData + "]";
        }

    }
}
