/*
 * A request id plus a CheckVerifyCodeData holding one mv_code string.
 */
package org.calderel.teleri.bean;

public class CheckVerifyCodeBean {

    public String req_id;
    public CheckVerifyCodeData data;

    public static class CheckVerifyCodeData {
        public String mv_code;
    }
}
