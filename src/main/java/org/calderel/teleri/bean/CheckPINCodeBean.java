/*
 * A request id plus a PINCodeData whose isRight starts false.
 */
package org.calderel.teleri.bean;

public class CheckPINCodeBean {

    public String req_id;
    public PINCodeData data;

    public static class PINCodeData {
        public boolean isRight;
    }
}
