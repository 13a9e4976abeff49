/*
 * Holds the reply to a pv_Code request: the result data and a request id.
 */
package org.calderel.teleri.bean;

/**
 * @description: 手机端生成pv_Code 请求结果。
 */
public class PvCodeBean {

    public PvCodeData data;
    public String req_id;

    /**
     * A non-static inner class, so each instance is bound to an outer PvCodeBean.
     */
    public class PvCodeData {
        public boolean isRight;
        public String pvCode;
        public String errorCode;
        /**
         * A boxed Long, so it can be null when no lock time is set.
         */
        public Long lockTime;

        @Override
        public String toString() {
            return "PvCodeData [isRight=" + isRight + ", pvCode=" + pvCode + ", errorCode=" + errorCode + ", lockTime=" + lockTime + "]";
        }
    }

    @Override
    public String toString() {
        return "PvCodeBean [data=" + data + ", req_id=" + req_id + "]";
    }

}
