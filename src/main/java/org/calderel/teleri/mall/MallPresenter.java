/*
 * Loads the mall screen's content (banner, hardware, four tour positions, tour titles and flow
 * goods) through network requests and hands the parsed beans to the MallContract.View. Each
 * non-empty raw JSON reply is cached in SPUtils under a file name made of its key plus the user's
 * VIN. loadCacheData replays those cached replies so the view can show the last data before fresh
 * requests return. Every subscription goes into one CompositeDisposable that releaseRequest
 * disposes. Success and error callbacks both dismiss the view's dialog, with the flag true only on
 * the order path.
 */
package org.calderel.teleri.mall;

import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.AdsBean;
import org.calderel.teleri.bean.AdsListBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.response.ErrorResponseB;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.mall.bean.MallBean;
import org.calderel.teleri.mall.bean.MallFlowBean;
import org.calderel.teleri.model.request.open.GetAdvContentRequest;
import org.calderel.teleri.model.request.open.GetAdvPositionRequest;
import org.calderel.teleri.model.request.zmall.GoodsListRequest;
import org.calderel.teleri.model.request.zmall.OrderCreateRequest;
import org.calderel.teleri.orders.bean.OrderCreateData;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.NetUtilUI;

public class MallPresenter implements MallContract.Presenter {

    public MallContract.View mView;
    /**
     * Holds every request subscription; after releaseRequest disposes it, RxJava's
     * CompositeDisposable disposes anything added later at once, so this presenter can't start
     * working requests again.
     */
    public CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Index order matches requestTourFirst to requestTourFourth; MallTourPageAdapter keeps an
     * identical array to find its pages, so both must change together.
     */
    public String[] advPositionCode = {"M00P21", "M00P22", "M00P23", "M00P24"};
    /**
     * Serves as the SPUtils key for the flow reply and, with the VIN appended, as its file name.
     */
    public String FLOW_CACHE = "FLOW_CACHE";

    public MallPresenter(MallContract.View view) {
        this.mView = view;
    }

    /**
     * The VIN is read from the account on every call, so cache names built with it follow the
     * current account; an empty VIN leaves the file name as the bare key.
     */
    public static String getUserVin(){
        return Framework.getAccountInject().getVin();
    }

    @Override
    public void requestBannerData() {
        requestNetData("M00P20");
    }

    @Override
    public void requestHardwareData() {
        requestNetData("M00P14");
    }

    @Override
    public void requestFlowData() {
        requestFlowNetData();
    }

    //流量
    public void requestFlowNetData() {
        String vin = getUserVin();

        // The view learns whether a VIN exists before any request; without one no request is sent
        // and only the dialog is closed.
        boolean hasVin = !TextUtils.isEmpty(vin);
        mView.flowView(hasVin);

        if (!hasVin){
            mView.dismissDialog(false);
            return;
        }

        String timestamp = System.currentTimeMillis() + "";
        Disposable disposable = new GoodsListRequest(vin, timestamp).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String reposString) throws Exception {
                        try {
                            mView.dismissDialog(false);
                            // The cache is written only after the reply parses to a non-null bean,
                            // so an unparseable reply leaves the previous cache in place.
                            MallFlowBean flowBean = Json.from(reposString, MallFlowBean.class);
                            if(flowBean == null){
                                return;
                            }
                            saveJson(FLOW_CACHE + getUserVin(), FLOW_CACHE, reposString);

                            handleFlowData(flowBean);
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissDialog(false);
                    }
                }
        );
        mDisposable.add(disposable);
    }

    /**
     * The null check lets loadCacheData pass Json.from's result straight in when no flow cache
     * exists.
     */
    public final void handleFlowData(MallFlowBean flowBean) {
        if (flowBean == null){
            return;
        }
        mView.addFlowData(flowBean);
    }

    /**
     * 缓存
     */
    public final void saveJson(String fileName, String key, String jsonString){
        SPUtils.putString(fileName, key, jsonString);
    }

    /**
     * 取出缓存的Json
     * @return json
     */
    public final String addCache(String fileName, String key) {
        // Returns "" when nothing was cached; callers always null- or empty-check what Json parses
        // from it.
        return SPUtils.getString(fileName, key, "");
    }

    @Override
    public void requestFlowOrder(final MallFlowBean.GoodsBean goodsBean, final int position, MallFlowBean.GoodsBean.GoodsSpecBean goodsSpecBean) {

        // Checks connectivity first, showing a toast when offline, then requires a selected spec,
        // because its gsId goes into the order request.
        if (!NetUtilUI.isNetworkConnectedAndShowToast(true)) {
            mView.dismissDialog(true);
            return;
        }

        if (goodsSpecBean == null){
            mView.dismissDialog(true);
            return;
        }

        String vin = getUserVin();

        String timestamp = System.currentTimeMillis() + "";

        String gsId = goodsSpecBean.getGsId();

        String gversion = goodsBean.getGversion();

        Disposable disposable = new OrderCreateRequest(vin, timestamp, gversion, gsId, "1")
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String reposString) throws Exception {
                                // Dismissed before parsing so the dialog closes even when the
                                // reply can't be parsed.
                                mView.dismissDialog(true);
                                try {
                                    OrderCreateData orderCreateData = Json.from(reposString,
                                            OrderCreateData.class);
                                    if (orderCreateData == null){
                                        return;
                                    }
                                    // The position is only passed back to the view alongside the
                                    // order data.
                                    mView.stepToPayActivity(orderCreateData, position);
                                } catch (Exception ignore) {
                                    ignore.printStackTrace();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.dismissDialog(true);
                                handleOrderError(throwable);
                            }
                        }
                );
        mDisposable.add(disposable);

    }

    /**
     * Only ErrorResponseException is handled: codes 23033 and 14103 get their own toast, any other
     * code goes to the shared OnErrorResponse handler.
     */
    public final void handleOrderError(Throwable throwable) {
        if (throwable instanceof ErrorResponseException) {
            // Expects getError to hold an ErrorResponseB; the cast fails otherwise.
            ErrorResponseB errorResponseB = (ErrorResponseB) ((ErrorResponseException) throwable).getError();
            // Concatenating with "" turns the code into text whatever its numeric type, e.g. 23033
            // becomes "23033" for the equals checks.
            String code = errorResponseB.getCode() + "";
            if ("23033".equals(code)) {
                AppUtils.showToast(ZXQApplication.getContext().
                        getResources().getString(R.string.bcall_error_23033));
            } else if ("14103".equals(code)) {
                AppUtils.showToast(R.string.mall_error_14103);
            } else {
                OnErrorResponse.getInstance().accept(throwable);
            }
        }
    }

    @Override
    public void requestTourTitleData() {
        requestMallName("M09");
    }

    @Override
    public void loadCacheData() {
        // Replays in order: tour positions, hardware, banner, flow, then titles. One try wraps all
        // steps, so an exception in any step skips every later one.
        try {
            // Skips a tour position with no cached list and goes on to replay the later positions
            // that have a cache.
            for (int i = 0; i < advPositionCode.length; i++) {
                String json = addCache(advPositionCode[i] + getUserVin(), advPositionCode[i]);

                List<AdsBean> dataBeans = Json.fromList(json, AdsBean.class);
                if (dataBeans == null || dataBeans.isEmpty()){
                    continue;
                }
                handleData(advPositionCode[i], dataBeans);
            }

            String hardwareJson = addCache("M00P14" + getUserVin(), "M00P14");
            List<AdsBean> dataBeans = Json.fromList(hardwareJson, AdsBean.class);
            if (dataBeans != null && !dataBeans.isEmpty()) {
                handleData("M00P14", dataBeans);
            }

            String bannerJson = addCache("M00P20" + getUserVin(), "M00P20");
            List<AdsBean> dataBeans1 = Json.fromList(bannerJson, AdsBean.class);
            if (dataBeans1 != null && !dataBeans1.isEmpty()) {
                handleData("M00P20", dataBeans1);
            }

            String flowBean = addCache(FLOW_CACHE + getUserVin(), FLOW_CACHE);
            handleFlowData(
                    Json.from(flowBean, MallFlowBean.class)
            );

            // Titles are last because their empty check returns from the method; placed earlier it
            // would skip the steps after it.
            String json = addCache("M09" + getUserVin(), "M09");
            List<MallBean> mallBeans = Json.fromList(json, MallBean.class);
            if (mallBeans == null || mallBeans.isEmpty()){
                return;
            }
            handleMallData(mallBeans);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void releaseRequest() {
        // Cancels pending requests so no callback reaches the view after release.
        mDisposable.dispose();
    }

    @Override
    public void requestTourFirst() {
        requestNetData(advPositionCode[0]);
    }

    @Override
    public void requestTourSecond() {
        requestNetData(advPositionCode[1]);
    }

    @Override
    public void requestTourThird() {
        requestNetData(advPositionCode[2]);
    }

    @Override
    public void requestTourFourth() {
        requestNetData(advPositionCode[3]);
    }

    /**
     * Shared by banner, hardware and the four tour positions. The cache file is the position code
     * plus VIN and the key is the code; with VIN "X", banner data goes to file "M00P20X", key
     * "M00P20".
     */
    public final void requestNetData(final String positionNumber) {
        Disposable disposable = new GetAdvContentRequest(positionNumber, -1).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String reposString) throws Exception {
                        mView.dismissDialog(false);
                        try {
                            List<AdsBean> dataBeans = Json.fromList(reposString, AdsBean.class);
                            // An empty list is neither cached nor shown, so the previously
                            // displayed and cached list stays.
                            if (dataBeans == null || dataBeans.isEmpty()){
                                return;
                            }
                            saveJson(positionNumber + getUserVin(), positionNumber, reposString);

                            handleData(positionNumber, dataBeans);
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissDialog(false);
                    }
                }
        );
        mDisposable.add(disposable);
    }

    /**
     * Routes a list by position code: banner, hardware, or one of the four tour codes wrapped in
     * an AdsListBean. Any other code is dropped without notice.
     */
    public final void handleData(String positionNumber, List<AdsBean> dataBeans) {
        if (positionNumber.equals("M00P20")) {
            mView.addDataToBanner(dataBeans);
        } else if (positionNumber.equals("M00P14")) {
            mView.addDataToHardware(dataBeans);
        } else if (positionNumber.equals(advPositionCode[0])
                || positionNumber.equals(advPositionCode[1])
                || positionNumber.equals(advPositionCode[2])
                || positionNumber.equals(advPositionCode[3])) {
            AdsListBean adsListBean = new AdsListBean();
            adsListBean.setLists(dataBeans);
            mView.addTourBean(positionNumber, adsListBean);
        }
    }

    /**
     * 请求旅游标题
     */
    public final void requestMallName(final String adsPositionNumber) {
        // Unlike requestNetData, this uses GetAdvPositionRequest with the VIN, but caches its
        // reply under the same code-plus-VIN naming.
        Disposable disposable = new GetAdvPositionRequest(getUserVin(), adsPositionNumber).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String reposString) throws Exception {
                        mView.dismissDialog(false);
                        try {
                            List<MallBean> mallBeans = Json.fromList(reposString, MallBean.class);
                            if (mallBeans == null || mallBeans.isEmpty()){
                                return;
                            }
                            saveJson(adsPositionNumber + getUserVin(), adsPositionNumber, reposString);
                            handleMallData(mallBeans);
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissDialog(false);
                    }
                }
        );
        mDisposable.add(disposable);
    }

    public final void handleMallData(List<MallBean> mallBeans) {
        mView.addIndicatorTitle(mallBeans);
    }
}
