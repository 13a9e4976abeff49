/*
 * Data holder for one order's details, filled by field name from JSON. Nested beans model the
 * dynamic properties, extra attributes such as an address, and a list of specification entries.
 * Many fields are typed Object, so when Gson reads them their runtime type follows the JSON value:
 * strings, numbers as Double, maps or lists.
 */
package com.cyderen.sdk.core.pay.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailBean {

    /**
     * Needed because class cannot be a Java field name. Gson reads and writes this field under the
     * key class.
     */
    @SerializedName("class")
    public String classX;
    public String uoId;
    public String orderAmount;
    public String price;
    public String payType;
    /**
     * Typed Object, so callers must check its runtime type. Under Gson's defaults a numeric id
     * arrives as a Double.
     */
    public Object payOrderId;
    public Object payTime;
    public String status_id;
    public String business_title;
    public String businessStatus;
    public String vin;
    public String vehicleNumber;
    public String vehicleBrand;
    public String store_name;
    public String storeId;
    public String storeTel;
    public Object merchantId;
    public Object merchantName;
    public Object merchantTel;
    public DynaPropertiesBean dynaProperties;
    public String buyerId;
    public Object skuId;
    public Object url;
    public String businees_cat_id;
    public String evaluationStatus;
    public String create_time;
    public String oemCode;
    public Object businessOrderType;
    /**
     * int fields read 0 when the key is missing. timeStamp, also an int, holds values only up to
     * 2147483647.
     */
    public int isShow;
    public int timeStamp;
    public Object coupon;
    public Object discountCard;
    public ExtraAttributesBean extraAttributes;
    public Object actualPayment;
    public Object benefit;
    public Object icon;
    public Object couponInfo;
    public Object couponKey;
    public Object discountTotalFee;
    public Object paymentDiscount;
    public String orderDiscount;
    public Object description;
    public Object payChannel;
    public Object promotionId;
    public Object refundAmount;
    public Object goodsAmount;
    public int isFree;
    public String comments;
    public Object postscript;
    public Object evaluateLevel;
    public Object zxqName;
    public Object evaluateTag;
    /**
     * Null, not an empty list, when the key is absent.
     */
    public List<SpecificationBean> specification;
    public List<String> remark;

    /**
     * Has no fields, so Gson skips whatever the dynaProperties object contains.
     */
    public static class DynaPropertiesBean {
    }

    public static class ExtraAttributesBean {

        public String address;
    }

    public static class SpecificationBean {

        @SerializedName("class")
        public String classX;
        public String spec_code;
        public String spec_name;
        public String spec_value;
    }
}
