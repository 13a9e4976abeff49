/*
 * Holds one Bluetooth key response: an error part, a request id and a ListBluetoothKeyData
 * payload, each with a plain getter and setter and no checks. Because it is Serializable, a
 * non-null payload or error object must itself be Serializable for an instance to be written out.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

/**
 * @description: 获取车辆携带蓝牙钥匙实体类
 */
public class ListBluetoothKeyBean implements Serializable {

    public Err_resp err_resp;
    public String req_id;
    public ListBluetoothKeyData data;

    public ListBluetoothKeyData getData() {
        return data;
    }

    public void setData(ListBluetoothKeyData data) {
        this.data = data;
    }

    public Err_resp getErr_resp() {
        return err_resp;
    }

    public void setErr_resp(Err_resp errResp) {
        this.err_resp = errResp;
    }

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

}
