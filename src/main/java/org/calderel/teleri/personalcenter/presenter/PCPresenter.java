/*
 * Drives the personal center screen: start requests card and coupon counts, the order list and the
 * remaining data flow, and vinRefresh repeats the flow and order loads. Each RxJava subscription
 * goes into mCompositeDisposable and each flow SDK request id into mRequestIdList, so destroy can
 * dispose or cancel them before it clears mView. Results are pushed to the PCContract.View, and
 * several success and error paths call the refresh-finished listener so a pull-to-refresh can
 * stop. The authorisation list and the other-car list load only when requestAuthData or
 * requestOtherCarData is called.
 */
package org.calderel.teleri.personalcenter.presenter;

import android.text.TextUtils;

import com.cyderen.sdk.cardcoupon.BMCardCouponSDK;
import com.cyderen.sdk.cardcoupon.bean.CouponCountBean;
import com.cyderen.sdk.cardcoupon.listener.CouponCountListener;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.flow.BMFlowManager;
import com.cyderen.sdk.flow.bean.RestFlowInfoBean;
import com.cyderen.sdk.flow.listener.OnRestFlowInfoListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.cardbag.bean.ValidCardCouponsBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.model.request.open.ValidCardRequest;
import org.calderel.teleri.model.request.open.VinListRequest;
import org.calderel.teleri.model.request.uom.OrderListRequest;
import org.calderel.teleri.model.request.user.AuthListRequest;
import org.calderel.teleri.model.request.user.OtherCarDataRequestA;
import org.calderel.teleri.orders.bean.PersonalCenterAllOrdersBean;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.secure.utils.SPUtils;

/**
 * 个人中心的Presenter
 */
public class PCPresenter implements PCContract.Presenter {

    /**
     * Called from the auth, other-car and card/coupon callbacks; while it is null, nothing is told
     * that a refresh has finished.
     */
    public OnRefreshFinishedListener mOnRefreshFinishedListener;
    public PCContract.View mView;
    /**
     * Owns every Rx subscription made here and is disposed in destroy; under RxJava rules,
     * anything added after that is disposed at once.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * One id is added for each loadFlowData call that passes the VIN check, so repeated refreshes
     * make the list grow until destroy cancels the requests and clears it.
     */
    public List<Integer> mRequestIdList = new ArrayList<>();

    public PCPresenter(PCContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

        loadCardAndCoupons();
        loadAllOrders();
        loadFlowData();

    }

    @Override
    public void destroy() {
        mCompositeDisposable.dispose();
        // The mView != null checks in the callbacks depend on this being cleared once the
        // presenter is destroyed.
        mView = null;
        // Flow SDK requests are not Rx subscriptions, so they are cancelled by id here instead.
        if (mRequestIdList.size() > 0) {
            BMFlowManager.bindService().cancelFlowRequestList(mRequestIdList);
            mRequestIdList.clear();
        }
    }

    /**
     * Both the card request and the coupon-count call use this on success and on failure, so one
     * loadCardAndCoupons can fire the listener twice.
     */
    public final void onRefreshFinish() {
        if (mOnRefreshFinishedListener != null) {
            mOnRefreshFinishedListener.OnRefreshFinished();
        }
    }


    public void setOnRefreshFinishedListener(OnRefreshFinishedListener listener) {
        this.mOnRefreshFinishedListener = listener;
    }


    /**
     * Unlike start, this does not reload the card and coupon counts.
     */
    public void vinRefresh() {
        loadFlowData();
        loadAllOrders();
    }


    /**
     * 获取授权列表
     */
    public void requestAuthData() {
        Disposable subscribe = new AuthListRequest().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {


                // The listener fires before parsing, so the refresh stops even when the JSON fails
                // to parse.
                if (mOnRefreshFinishedListener != null) {
                    mOnRefreshFinishedListener.OnRefreshFinished();
                }
                try {
                    // A parse failure is caught below and only printed, and the view then gets no
                    // list.
                    List<BluetoothAuthData> list = Json.fromList(s, BluetoothAuthData.class);
                    if (mView != null && mView.isActive()) {
                        mView.setAuthLst(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                OnErrorResponse.getInstance().accept(throwable);
            }
        });
        mCompositeDisposable.add(subscribe);
    }

    public void requestOtherCarData() {
        // Without a network the request is skipped, and the refresh listener is not called.
        if (!NetUtil.isNetWorkConnected()) {
            return;
        }

        Disposable subscribe = new OtherCarDataRequestA().subscribe(new Consumer<String>() {
            @Override
            public void accept(final String s) throws Exception {
                if (mOnRefreshFinishedListener != null) {
                    mOnRefreshFinishedListener.OnRefreshFinished();
                }
                try {
                    final List<ListBluetoothKeyData> lists = Json.fromList(s, ListBluetoothKeyData.class);
                    // The raw response is cached only if the parse above did not throw.
                    PCHelper.setOtherCarCache(s);
                    if (mView != null && mView.isActive()) {
                        // A null or empty list updates the cache but not the view.
                        if (lists != null && lists.size() > 0) {
                            List<VinInfoBean> list = PCHelper.getVinListCache();
                            boolean isEquals = false;
                            // isEquals becomes true when any other-car VIN matches any cached
                            // bound VIN. The break leaves only the inner loop, but the flag stays
                            // true; for example, cached A and B against other cars C and B gives
                            // true.
                            for (VinInfoBean vinInfoBean : list) {
                                for (ListBluetoothKeyData data : lists) {
                                    if (data.getVin().equals(vinInfoBean.getVin())) {
                                        isEquals = true;
                                        break;
                                    }
                                }
                            }

                            // 缓存的车辆列表中没有这些车时，先刷新车辆列表缓存
                            if (!isEquals) {
                                // The fresh bound-VIN list is saved in the "config" preferences
                                // under a key made from the account id and a fixed suffix, and
                                // only then are the other cars shown. If this request fails, they
                                // are not shown.
                                Disposable vinSubscribe = new VinListRequest().subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String vinList) throws Exception {
                                        SPUtils.putString("config", UserLogin.getAccountA().getId() + "findBoundVinList?data=", vinList);
                                        mView.setOtherCarList(lists);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        OnErrorResponse.getInstance().accept(throwable);
                                    }
                                });
                                mCompositeDisposable.add(vinSubscribe);
                            } else {
                                mView.setOtherCarList(lists);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                OnErrorResponse.getInstance().accept(throwable);
            }
        });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * 更新流量
     */
    public void loadFlowData() {
        // With no VIN there is no request, and no id is recorded.
        if (TextUtils.isEmpty(Framework.getAccountInject().getVin())) {
            return;
        }
        int id = BMFlowManager.bindService().getRestFlowInfo(Framework.getAccountInject().getVin(), new OnRestFlowInfoListener() {
            @Override
            public void onSuccess(RestFlowInfoBean restFlowInfoBean) {
                if (restFlowInfoBean != null) {
                    // Only getResultObj reaches the view; a null bean is ignored.
                    mView.setFlowData(restFlowInfoBean.getResultObj());
                }
            }

            // A failure is dropped: nothing is reported, and the refresh listener is not called.
            @Override
            public void onFailed(ApiException e) {

            }
        });

        mRequestIdList.add(id);
    }

    /**
     * 获取订单列表
     */
    public void loadAllOrders() {
        // 订单随当前车辆（车厂账号与vin）：没有车Vin码时，不请求接口
        if (TextUtils.isEmpty(Framework.getAccountInject().getVin())) {
            return;
        }
        Disposable subscribe = new OrderListRequest().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                try {
                    PersonalCenterAllOrdersBean.AllOrderData allOrderData = Json.from(s, PersonalCenterAllOrdersBean.AllOrderData.class);
                    // A null parse result leaves the view untouched.
                    if (allOrderData == null) {
                        return;
                    }
                    mView.showOrderUnReadItem(allOrderData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                OnErrorResponse.getInstance().accept(throwable);
            }
        });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * 获取可用的卡券和优惠券个数
     */
    public void loadCardAndCoupons() {
        if (!TextUtils.isEmpty(Framework.getAccountInject().getVin())) {  //没有车Vin码时，不请求接口
            // Only this card request depends on the VIN; the coupon count below is fetched in
            // either case.
            Disposable subscribe = new ValidCardRequest().subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    onRefreshFinish();
                    try {
                        ValidCardCouponsBean validCardCouponsBean = Json.from(s, ValidCardCouponsBean.class);
                        if (mView != null && mView.isActive()) {
                            mView.setCardAndCoupons(validCardCouponsBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors here only end the refresh and, unlike the other requests, are not
                    // passed to OnErrorResponse.
                    onRefreshFinish();
                }
            });
            mCompositeDisposable.add(subscribe);
        }

        // This SDK call is not in mCompositeDisposable, so its callbacks rely on the mView null
        // and active checks.
        BMCardCouponSDK.getCouponService().getCardCouponCount(new CouponCountListener() {
            @Override
            public void onSuccess(CouponCountBean couponCountBean) {
                onRefreshFinish();
                if (mView != null && mView.isActive()) {
                    mView.setOnlyCouponsCount(couponCountBean);
                }
            }

            @Override
            public void onFailed(ApiException e) {
                onRefreshFinish();
                // A failure is only logged at debug level; the view is not updated.
                LogUtils.d("getCouponCountTask_failedJson:" + e.getMessage());
            }
        });


    }
}
