/*
 * Declares the two sides of the mall page as nested interfaces: View takes what the page shows
 * (tab titles, tour lists by key, hardware and banner ads, flow goods) and the dialog and
 * flow-area state, while Presenter holds the page's load, cache, order and release calls.
 */
package org.calderel.teleri.mall;

import java.util.List;

import org.calderel.teleri.bean.AdsBean;
import org.calderel.teleri.bean.AdsListBean;
import org.calderel.teleri.mall.bean.MallBean;
import org.calderel.teleri.mall.bean.MallFlowBean;
import org.calderel.teleri.orders.bean.OrderCreateData;

/**
 * 商城页与 MallPresenter 之间的约定
 */
public interface MallContract {
    /**
     * Each method only takes the data or flag to show and returns nothing, so the view side gets
     * no answers back through this interface.
     */
    interface View {
        void addIndicatorTitle(List<MallBean> titles);

        void addTourBean(String key, AdsListBean adsListBean);

        void addDataToHardware(List<AdsBean> ads);

        void addDataToBanner(List<AdsBean> ads);

        void addFlowData(MallFlowBean mallFlowBean);

        void dismissDialog(boolean flag);

        void flowView(boolean show);

        void stepToPayActivity(OrderCreateData orderCreateData, int type);
    }

    /**
     * Mall presenter side. Every method returns void, so results must come back through
     * MallContract.View.
     */
    interface Presenter {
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

        void releaseRequest();
    }
}
