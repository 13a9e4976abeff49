/*
 * Updates an existing Bluetooth key, chosen by key_reference, for the vin from getAccountInject().
 * The mobile number, start time, end time and privilege are sent with the OemRequest token and a
 * timestamp.
 */
package org.calderel.teleri.repo.bluetooth;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

public class ModifyBluetoothRequest extends OemRequest {
    /**
     * mobile is put in as given, including when it is null.
     */
    public String mobile;
    public long key_start_time, key_end_time;
    public int key_privilege;
    public long key_reference;

    public ModifyBluetoothRequest(String mobile, long key_start_time, long key_end_time, int key_privilege, long key_reference) {
        this.mobile = mobile;
        this.key_start_time = key_start_time;
        this.key_end_time = key_end_time;
        this.key_privilege = key_privilege;
        this.key_reference = key_reference;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("mobile", mobile);
        // The numeric fields become strings by concatenation, so a privilege of 1 is sent as "1"
        // and a start time of 1000 as "1000".
        map.put("key_start_time", key_start_time + "");
        map.put("key_end_time", key_end_time + "");
        map.put("key_privilege", key_privilege + "");
        map.put("key_reference", key_reference + "");
        map.put("vin", Framework.getAccountInject().getVin());
        return map;
    }

    @Override
    public String getApiName() {
        return "updateBluetoothKey";
    }
}
