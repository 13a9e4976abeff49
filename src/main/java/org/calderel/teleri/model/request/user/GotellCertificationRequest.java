/*
 * Submits a certification under gotellCertification, version 2.0, from photo references and
 * identity details for a VIN. Its fields, constructor and parameter rules match
 * CuccCertificationRequest line for line; only the API name differs. The constructor stores every
 * argument, and getParams builds a new map on each call with token and timestamp added.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class GotellCertificationRequest extends OemRequest {

    public String vin;
    public String name;
    public String cardType;
    public String gender;
    public String idNo;
    /**
     * Three photo references sent under camel-case keys, while the identity fields use snake_case
     * keys such as card_type and id_no.
     */
    public String picFront;
    public String picBack;
    public String picFace;

    /**
     * The name argument comes before cardType, and gender before idNo; swapping same-typed String
     * arguments compiles silently, so callers must keep this order.
     */
    public GotellCertificationRequest(String oemCode, String vin, String name, String cardType, String gender, String idNo, String picFront, String picBack, String picFace) {
        setOemCode(oemCode);
        this.vin = vin;
        this.name = name;
        this.cardType = cardType;
        this.gender = gender;
        this.idNo = idNo;
        this.picFront = picFront;
        this.picBack = picBack;
        this.picFace = picFace;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        // The front and back photos are put unconditionally, even when null. The face photo is
        // optional, like the fields that follow.
        map.put("picFront", picFront);
        map.put("picBack", picBack);
        if (!TextUtils.isEmpty(picFace)) {
            map.put("picFace", picFace);
        }
        // Name, card type, gender and ID number are each sent only when non-null and non-empty.
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        if (!TextUtils.isEmpty(cardType)) {
            map.put("card_type", cardType);
        }
        if (!TextUtils.isEmpty(gender)) {
            map.put("gender", gender);
        }
        if (!TextUtils.isEmpty(idNo)) {
            map.put("id_no", idNo);
        }
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The VIN is optional too, so a request built with only the two mandatory photos sends
        // picFront, picBack, token and timestamp.
        if (!TextUtils.isEmpty(vin)) {
            map.put("vin", vin);
        }
        return map;
    }

    @Override
    public String getApiName() {
        return "gotellCertification";
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }
}
