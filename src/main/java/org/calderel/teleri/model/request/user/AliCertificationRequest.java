/*
 * Submits identity certification data to version 2.0 of the aliCertification API on the user
 * business type. It sends only the fields the caller actually filled in.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class AliCertificationRequest extends OemRequest {

    public String vin;
    public String name;
    public String cardType;
    public String gender;
    public String idNo;
    public String fileIds;

    public AliCertificationRequest(String oemCode, String vin, String name,
                                   String cardType, String gender, String idNo, String fileIds) {
        setOemCode(oemCode);
        this.vin = vin;
        this.name = name;
        this.cardType = cardType;
        this.gender = gender;
        this.idNo = idNo;
        this.fileIds = fileIds;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Each identity field is added only when it is not empty, so null and "" are both left out
        // of the map rather than sent blank. For example, with only name set, the map holds name,
        // token and timestamp.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if(!TextUtils.isEmpty(cardType)) {
            params.put("card_type", cardType);
        }
        if(!TextUtils.isEmpty(gender)) {
            params.put("gender", gender);
        }
        if(!TextUtils.isEmpty(idNo)) {
            params.put("id_no", idNo);
        }
        if(!TextUtils.isEmpty(fileIds)) {
            params.put("file_ids", fileIds);
        }

        // The token and timestamp are always present, whatever the caller filled in.
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // This vin comes from the constructor, not from the account, and is left out when empty.
        if (!TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        return params;
    }

    @Override
    public String getApiName() {
        return "aliCertification";
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }
}
