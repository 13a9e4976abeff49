/*
 * Holds the music package order detail response: a request id plus PersonalCenterMusicData. That
 * data carries order, vehicle, payment and price fields, and lists of coupons, discount cards,
 * specs and goods. Unlike the all-orders bean, none of these types implements Serializable.
 * DataFlowSpec here is its own nested type, distinct from PersonalCenterAllOrdersBean.DataFlowSpec
 * even though both hold spec_name and spec_value.
 */
package org.calderel.teleri.orders.bean;

import java.util.ArrayList;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 音乐套餐详情bean
 */
@NotProguard
public class PersonalCenterMusicBean {

    public PersonalCenterMusicData data;
    public String req_id;

    @NotProguard
    public static class PersonalCenterMusicData {
        /**
         * Declared without static, as is DiscountCardDto. Each instance is therefore tied to an
         * enclosing PersonalCenterMusicData and needs one to be created, unlike the static
         * DataFlowSpec and GoodInfo.
         */
        @NotProguard
        public class CouponDto {
            public String couponContext;
            public String couponId;
            public String orderId;
            public int sortOrder;
        }

        @NotProguard
        public class DiscountCardDto {
            public String description;
            public String cardDetail;
            public String orderId;
            public String discountCardId;
            public String vipCardId;
            /**
             * sortOrder is a String here but an int in CouponDto.
             */
            public String sortOrder;

        }

        public String uoId;
        public String payOrderId;
        public String price;
        public String status_id;
        public String business_title;
        public String store_name;
        public String create_time;
        public String payTime;
        public String vehicleNumber;
        public String vehicleBrand;
        public String payType;
        public String order_cat_id;
        public String discountPrice;
        public String postscript;
        public String icon;
        public ArrayList<CouponDto> coupons;
        public ArrayList<DiscountCardDto> discountCards;
        public ArrayList<DataFlowSpec> specification;
        public ArrayList<GoodInfo> goods;

        @NotProguard
        public static class DataFlowSpec {
            public String spec_name;
            public String spec_value;
        }

        @NotProguard
        public static class GoodInfo {
            public String categoryId;
            public String description;
            public String goodsId;
            public String descriptionAVN;
            public String name;
            public String categoryName;
            public String price;
            public String discountPrice;
            public String isBuyCheck;
        }
    }
}
