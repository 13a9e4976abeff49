package com.cyderen.sdk.flow.bean;

import java.util.List;

/** 流量商品列表。 */
public class GetGoodsListInfoBean {
    public List<GoodsBean> goods;

    public static class GoodsBean {
        public String description;
        public String gversion;
    }
}
