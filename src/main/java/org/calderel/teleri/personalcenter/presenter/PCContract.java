/*
 * Contract between the personal center screen and its presenter. View receives data usage,
 * Bluetooth key permissions and other cars, orders with unread items, valid cards and coupons, and
 * a coupon count. Its isActive reports whether the screen can still take them. Presenter adds no
 * methods of its own beyond BasePresenter.
 */
package org.calderel.teleri.personalcenter.presenter;

import com.cyderen.sdk.cardcoupon.bean.CouponCountBean;
import com.cyderen.sdk.flow.bean.RestFlowInfoBean;

import java.util.List;

import org.calderel.teleri.base.BasePresenter;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.cardbag.bean.ValidCardCouponsBean;
import org.calderel.teleri.orders.bean.PersonalCenterAllOrdersBean;

/**
 * 个人中心的 View/Presenter 约定
 */
public interface PCContract {

    /**
     * View层的接口
     */
    interface View {

        /**
         * 判断界面是否仍然可用
         */
        boolean isActive();

        /**
         * 更新流量
         *
         * @param flowSurplusBean
         */
        void setFlowData(RestFlowInfoBean.ResultObjBean flowSurplusBean);

        /**
         * 设置权限列表
         *
         * @param authList
         */
        void setAuthLst(List<BluetoothAuthData> authList);

        /**
         * 设置其他汽车列表
         *
         * @param otherCarList
         */
        void setOtherCarList(List<ListBluetoothKeyData> otherCarList);

        /**
         * 显示带有未读的订单
         *
         * @param allOrderData
         */
        void showOrderUnReadItem(PersonalCenterAllOrdersBean.AllOrderData allOrderData);

        /**
         * 设置可用的卡券信息
         *
         * @param validCardCouponsBean
         */

        void setCardAndCoupons(ValidCardCouponsBean validCardCouponsBean);

        /**
         * 设置优惠券个数
         *
         * @param couponCountBean
         */
        void setOnlyCouponsCount(CouponCountBean couponCountBean);
    }

    /**
     * Beyond BasePresenter, it only declares a nested listener for a finished refresh, whose
     * single method keeps the capitalized name OnRefreshFinished.
     */
    interface Presenter extends BasePresenter {

        /**
         * 刷新完成后的回调接口
         */
        interface OnRefreshFinishedListener {
            /**
             * 刷新完成后的回调接口
             */
            void OnRefreshFinished();
        }
    }
}
