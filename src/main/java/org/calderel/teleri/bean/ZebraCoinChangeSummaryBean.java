/*
 * Plain holder for a change-summary response with an error part, a ChangeSummaryData payload and a
 * request id, passed through getters and setters without checks.
 */
package org.calderel.teleri.bean;

public class ZebraCoinChangeSummaryBean {


    private ErrorResponse err_resp;
    private ChangeSummaryData data;
    private String req_id;

    public ErrorResponse getErr_resp() {
        return err_resp;
    }

    public void setErr_resp(ErrorResponse err_resp) {
        this.err_resp = err_resp;
    }

    public ChangeSummaryData getData() {
        return data;
    }

    public void setData(ChangeSummaryData data) {
        this.data = data;
    }

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

}
