package org.calderel.teleri.mall;

import java.util.List;

import org.calderel.teleri.bean.AdsBean;
import org.calderel.teleri.bean.AdsListBean;
import org.calderel.teleri.mall.bean.MallBean;
import org.calderel.teleri.mall.bean.MallFlowBean;
import org.calderel.teleri.orders.bean.OrderCreateData;

/**
 * Callbacks the mall screen implements to receive data and UI changes from the presenter.
 */
public interface MallContract$View {
    void addIndicatorTitle(List<MallBean> titles);

    /**
     * Tour data arrives with its key, so several sections can share this callback.
     */
    void addTourBean(String key, AdsListBean adsListBean);

    void addDataToHardware(List<AdsBean> ads);

    void addDataToBanner(List<AdsBean> ads);

    void addFlowData(MallFlowBean mallFlowBean);

    void dismissDialog(boolean flag);

    void flowView(boolean show);

    /**
     * This receives the created order together with the int type the order was requested with.
     */
    void stepToPayActivity(OrderCreateData orderCreateData, int type);
}
