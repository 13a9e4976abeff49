/*
 * Declares the contract between the discovery screen and its presenter: the View receives ads, a
 * balance ad, forum recommendations, service entries and a recommendation text or no-network
 * state, and reports via isActive whether it is still active, while the Presenter adds only a
 * refresh-finished callback.
 */
package org.calderel.teleri.discovery;

import java.util.List;

import org.calderel.teleri.base.BasePresenter;
import org.calderel.teleri.base.BaseView;
import org.calderel.teleri.bean.AdsBean;
import org.calderel.teleri.bean.BBSRecommendBean;
import org.calderel.teleri.bean.DiscoveryServiceBean;

public interface DiscoveryContract {

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showRecommend(String urlText);

        void showRecommendNoNetwork();

        void showAds(List<AdsBean> list);

        void showBalance(AdsBean data);

        void showBanmahui(List<BBSRecommendBean> list);

        void showService(List<DiscoveryServiceBean> list);

    }

    interface Presenter extends BasePresenter {

        interface OnRefreshFinishedListener {

            void OnRefreshFinished();
        }

        void setOnRefreshFinishedListener(OnRefreshFinishedListener listener);

    }
}
