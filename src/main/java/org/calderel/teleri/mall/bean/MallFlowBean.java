/*
 * Models the mall's flow goods as a tree. The root lists goods; each good has a version, a name
 * and a list of specs; each spec carries its id, price, discount price and spec_1 value.
 */
package org.calderel.teleri.mall.bean;

import java.util.List;

/**
 * 商城页的流量商品：商品（版本、名称）及其规格（id、价格、折扣价、规格值）
 */
public class MallFlowBean {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean {
        private String gversion;
        private String name;
        private List<GoodsSpecBean> goodsSpec;

        public String getGversion() {
            return gversion;
        }

        public String getName() {
            return name;
        }

        public List<GoodsSpecBean> getGoodsSpec() {
            return goodsSpec;
        }

        public static class GoodsSpecBean {
            private String gsId;
            /**
             * Prices stay strings, so any arithmetic or comparison needs parsing by the caller.
             */
            private String price;
            private String discountPrice;
            private String spec_1;

            public String getGsId() {
                return gsId;
            }

            public String getPrice() {
                return price;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getSpec_1() {
                return spec_1;
            }
        }
    }
}
