/*
 * Submits identity details for a vehicle to cuccSHCertification, version 1.0. The constructor
 * stores the VIN, OEM code, card type, name, ID number, gender and a map of file entries.
 * getParams sends token and timestamp, optional VIN and gender, the three required identity
 * fields, and finally merges the file map in.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class CommitALiYunOrderRequest extends OemRequest {
    public String vin;
    public String cardType;
    public String name;
    public String idNo;
    public String gender;
    /**
     * Entries copied into the parameters by putAll as the last step, so a key here replaces one
     * already put; for example, a "name" entry would overwrite the name field's value.
     */
    public Map<String, String> fileIds;

    /**
     * The VIN comes before the OEM code in this argument list, the reverse of most sibling
     * constructors.
     */
    public CommitALiYunOrderRequest(String vin,String oemCode, String cardType, String name, String idNo, String gender, Map<String, String> fileMap) {
        setOemCode(oemCode);
        this.vin = vin;
        this.cardType = cardType;
        this.name = name;
        this.idNo = idNo;
        this.gender = gender;
        this.fileIds = fileMap;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map<String, String> params = new ArrayMap();
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        // card_type, name and id_no are put even when null or empty, unlike vin and gender just
        // around them.
        params.put("card_type", cardType);
        params.put("name", name);
        params.put("id_no", idNo);
        if (!TextUtils.isEmpty(gender)) {
            params.put("gender", gender);
        }
        // A null or empty file map adds nothing.
        if (fileIds != null && fileIds.size() > 0) {
            params.putAll(fileIds);
        }
        return params;
    }

    @Override
    public String getApiName() {
        return "cuccSHCertification";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
