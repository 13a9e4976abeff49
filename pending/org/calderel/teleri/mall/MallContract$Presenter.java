package org.calderel.teleri.mall;

import org.calderel.teleri.mall.bean.MallFlowBean;

/**
 * Mall presenter side. Every method returns void, so results must come back through
 * MallContract$View.
 */
public interface MallContract$Presenter {
    void requestTourTitleData();

    void requestFlowData();

    void requestTourFirst();

    void requestTourSecond();

    void requestTourThird();

    void requestTourFourth();

    void requestHardwareData();

    void requestBannerData();

    void requestFlowOrder(MallFlowBean.GoodsBean goodsBean, int type, MallFlowBean.GoodsBean.GoodsSpecBean goodsSpecBean);

    void loadCacheData();

    /**
     * Pending requests should be released here, for example when the screen goes away.
     */
    void releaseRequest();
}
