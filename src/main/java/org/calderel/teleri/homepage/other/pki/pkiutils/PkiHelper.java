/*
 * Runs one shared certificate flow for a vehicle and reports its stages to registered listeners.
 * pkiCheck stores the vehicle data, opens the PKI page unless it is already in front, announces
 * the start, then on a worker thread applies for a new certificate, updates the stored one, or
 * fetches credit-code data, depending on the security box's certificate status. Most paths end in
 * pkiProcessSuccess or pkiProcessFail, posted to the UI thread, which notify listeners and release
 * the isCoding guard. The data field, isCoding and the listener map are state shared by every step
 * of a run.
 */
package org.calderel.teleri.homepage.other.pki.pkiutils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.executor.base.bean.OpenErrorBean;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.homepage.other.pki.pkiutils.bean.ApplyCertBean;
import org.calderel.teleri.homepage.other.pki.pkiutils.bean.GreditCodeBean;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.UIUtils;

public class PkiHelper {

    /**
     * Fully qualified name of the PKI page, used both to start it through Class.forName and, in
     * isShowing, to test whether it is the current activity.
     */
    public final String ACTIVITYNAME = "org.calderel.teleri.homepage.other.pki.pkiutils.PkiActivity";

    /**
     * Guards against overlapping runs: pkiCheck returns at once while it is true; it is set when a
     * run starts and reset by pkiProcessSuccess, pkiProcessFail and clear.
     */
    public volatile boolean isCoding = false;

    /**
     * The caller's thread sets state, may open the PKI page and fires onBegin before the worker
     * starts, so listeners always see onBegin first. disable_KpiCheck forces the apply branch even
     * when checkCertificateStatus(0) does not return 1.
     */
    public void pkiCheck(final boolean disable_KpiCheck, final PkiData pkiData) {
        if (isCoding) {
            return;
        }
        isCoding = true;
        // Stored before callPkiErrorView so the page receives this run's data as JSON in its
        // bundle.
        data = pkiData;
        if (!isShowing()) {
            callPkiErrorView(ACTIVITYNAME);
        }
        pkiProcessBegin();
        new Thread() {
            @Override
            public void run() {
                super.run();
                String csr;
                try {
                    // Traced: with disable_KpiCheck false, checkCertificateStatus(0) returning 0
                    // and checkCertificateStatus(1) returning 1, the update branch runs; if
                    // neither returns 1, the credit-code request runs instead.
                    if (disable_KpiCheck || 1 == Framework.getSecurityBox().checkCertificateStatus(0)) {
                        // A fresh key pair is generated only when checkCertificateStatus(0)
                        // returns 1; when disable_KpiCheck alone chose this branch, the CSR is
                        // generated without this step.
                        if (1 == Framework.getSecurityBox().checkCertificateStatus(0)
                                && StringUtils.isEmpty(Framework.getSecurityBox().generateAsymmetricKeyPair(1))) {
                            // The worker posts failures to the UI thread so listeners and
                            // pkiProcessFail run there.
                            UIUtils.runOnUiThread(() -> pkiProcessFail("type_need_retry"));
                            return;
                        }
                        try {
                            csr = Framework.getSecurityBox().generateCSR();
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIUtils.runOnUiThread(() -> pkiProcessFail("type_need_retry"));
                            return;
                        }
                        Map params = new ArrayMap();
                        params.put("vin", pkiData.vin);
                        params.put("csr", csr);
                        params.put("token", UserLogin.getAccountA().getAccessToken());
                        params.put("uuid", Framework.getSecurityBox().getMobileUuid());
                        //申请手机客户端证书
                        BaseRequestA signReqA = new BaseRequestA();
                        Build build = new Build();
                        build.apiName("zebra.carcloud.pkifilter.applyMobileCertByCSR");
                        build.params(params);
                        signReqA.build_2(build);
                        opresenter.httpRequest(signReqA, new IBaseInter<ApplyCertBean>() {

                            @Override
                            public ApplyCertBean preResponse(String response) {
                                return Json.from(response, ApplyCertBean.class);
                            }

                            @Override
                            public void onResponse(ApplyCertBean data, Exception e) {
                                // An exception, an unparsable reply or a missing data object all
                                // count as failure; a null or empty exception message is logged as
                                // "error".
                                if (null != e || null == data || null == data.getData()) {
                                    databean_error(null == e || TextUtils.isEmpty(e.getMessage()) ? "error" : e.getMessage(), null);
                                    return;
                                }
                                ApplyCertBean.CertData certData = data.getData();
                                // Both saves must succeed, and && skips saving the serial number
                                // when saveCertificate returns empty. This branch passes 2 to
                                // saveCertificate, the update branch passes 1.
                                boolean result = !TextUtils.isEmpty(Framework.getSecurityBox().saveCertificate(2, certData.getCertData().getBytes(), true)) && null != Framework.getSecurityBox().saveCertificateSn(certData.getCertSN(), true);
                                if (result){
                                    pkiProcessSuccess();
                                } else {
                                    pkiProcessFail(EXCEPTION_TYPE_SDK_GETDATABEAN);
                                }
                            }
                        });
                    } else if (1 == Framework.getSecurityBox().checkCertificateStatus(1)) {    //重新下发证书
                        if (StringUtils.isEmpty(Framework.getSecurityBox().generateAsymmetricKeyPair(1))) {
                            UIUtils.runOnUiThread(() -> pkiProcessFail("type_need_retry"));
                            return;
                        }
                        try {
                            csr = Framework.getSecurityBox().generateCSR();
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIUtils.runOnUiThread(() -> pkiProcessFail("type_need_retry"));
                            return;
                        }
                        Map params = new ArrayMap();
                        // Sends the currently stored serial number together with the new CSR.
                        params.put("oldCertSN", Framework.getSecurityBox().getCertificateSn(true));
                        params.put("csr", csr);
                        params.put("vin", pkiData.vin);
                        params.put("token", UserLogin.getAccountA().getAccessToken());
                        params.put("uuid", Framework.getSecurityBox().getMobileUuid());
                        //更新手机客户端证书
                        BaseRequestA signReqA = new BaseRequestA();
                        Build build = new Build();
                        build.apiName("zebra.carcloud.pkifilter.updateMobileCertByCSR");
                        build.params(params);
                        signReqA.build_2(build);
                        opresenter.httpRequest(signReqA, new IBaseInter<ApplyCertBean>() {

                            @Override
                            public ApplyCertBean preResponse(String response) {
                                return Json.from(response, ApplyCertBean.class);
                            }

                            @Override
                            public void onResponse(ApplyCertBean data, Exception e) {
                                if (null != e || null == data || null == data.getData()) {
                                    databean_error(null == e || TextUtils.isEmpty(e.getMessage()) ? "error" : e.getMessage(), null);
                                    return;
                                }
                                ApplyCertBean.CertData certData = data.getData();
                                boolean result = !TextUtils.isEmpty(Framework.getSecurityBox().saveCertificate(1, certData.getCertData().getBytes(), true)) && null != Framework.getSecurityBox().saveCertificateSn(certData.getCertSN(), true);
                                if (result){
                                    pkiProcessSuccess();
                                } else {
                                    pkiProcessFail(EXCEPTION_TYPE_SDK_GETDATABEAN);
                                }
                            }
                        });
                    } else {
                        //获取信用代码
                        getGreditCode(pkiData);
                    }
                } catch (Exception e) {
                    UIUtils.runOnUiThread(() -> pkiProcessFail("type_need_retry"));
                }
            }
        }.start();
    }

    /**
     * Listeners are keyed by class name, so registering a second instance of the same class
     * replaces the first.
     */
    public void addPkiListener(PkiListener listener) {
        listeners.put(listener.getClass().getName(), listener);
    }

    /**
     * Removes by class name, so passing any instance of a registered class removes the one stored
     * for it.
     */
    public void removePkiListener(PkiListener listener) {
        if (listeners.containsKey(listener.getClass().getName()))
            listeners.remove(listener.getClass().getName());
    }

    /**
     * Tells every listener to go on without the certificate flow; it neither clears the map nor
     * resets isCoding or data.
     */
    public void release() {
        Iterator<Map.Entry<String, PkiListener>> it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PkiListener> entry = it.next();
            entry.getValue().flowWithoutKpi();
        }
    }

    /**
     * Passes data as JSON, or an empty string when data is null; FLAG_ACTIVITY_NEW_TASK lets the
     * start work from a non-Activity context, and any failure, such as an unknown class, is
     * printed and dropped.
     */
    private void callPkiErrorView(String className) {
        try {
            Intent intent = new Intent(UIUtils.getContext(), Class.forName(className));
            Bundle bundle = new Bundle();
            bundle.putString("pki_checkout_param", null == data ? "" : Json.to(data));
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UIUtils.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the event with a snapshot of isCoding, data and isShowing; it does nothing without a
     * context and swallows exceptions so listener notification still follows.
     */
    private void invokeMethod(String event, Object... datas) {
        try {
            if (UIUtils.getContext() == null) {
                return;
            }
            Map<String, Object> pa = new ArrayMap<>();
            pa.put("isCoding", isCoding);
            pa.put("data", data);
            pa.put("isShowing", isShowing());
            LogUtils.i("ON_BRIDGE_ACTION", ACTIVITYNAME + " " + event + " " + pa); // 本应用没有页面桥：页面经 PkiListener 收到同一事件
        } catch (Exception e) {

        }
    }

    private boolean isShowing() {
        return ACTIVITYNAME.equals(UIUtils.getCurrentActivityName());
    }

    /**
     * Listeners run before the reset, so a pkiCheck call made from onSuccess is ignored because
     * isCoding is still true.
     */
    final void pkiProcessSuccess() {
        invokeMethod("pkiSuccess");
        Iterator<Map.Entry<String, PkiListener>> it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PkiListener> entry = it.next();
            entry.getValue().onSuccess();
        }
        data = null;
        isCoding = false;
    }

    /**
     * Reads isShowing before notifying listeners; data is kept while the PKI page is in front and
     * cleared otherwise, then isCoding is released. errorUrl is either a server error URL or the
     * type_need_retry string.
     */
    final void pkiProcessFail(String errorUrl) {
        boolean showing = isShowing();
        invokeMethod("retrymCallback", errorUrl);
        Iterator<Map.Entry<String, PkiListener>> it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PkiListener> entry = it.next();
            entry.getValue().onFail(errorUrl);
        }
        if (!showing)
            data = null;
        isCoding = false;
    }

    private void pkiProcessJumpOut() {
        invokeMethod("pkiJumpOut");
        Iterator<Map.Entry<String, PkiListener>> it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PkiListener> entry = it.next();
            entry.getValue().flowWithoutKpi();
        }
        data = null;
        isCoding = false;
    }

    /**
     * Runs on the thread that called pkiCheck, before the worker starts.
     */
    private void pkiProcessBegin() {
        Iterator<Map.Entry<String, PkiListener>> it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PkiListener> entry = it.next();
            entry.getValue().onBegin();
        }
    }

    /**
     * Restarts with status checks enabled; ignored while a run is still in progress.
     */
    public void againGetVerCode(PkiData pkiData) {
        pkiCheck(false, pkiData);
    }

    //错误页未展示时才需要打开错误页
    private boolean preServiceError(String errorUrl) {
        return !TextUtils.isEmpty(errorUrl) && !isShowing();
    }

    /**
     * Returns true when the error carries a URL: opens the PKI page if it is not in front,
     * otherwise fails the run with that URL; the open-page case leaves isCoding and data set.
     * Returns false for a null bean or empty URL so the caller applies its own fallback.
     */
    final boolean getGreCodeError(OpenErrorBean.ErrorBean errorbean) {
        if (null != errorbean && !TextUtils.isEmpty(errorbean.getUrl())) {
            if (preServiceError(errorbean.getUrl())) {
                callPkiErrorView(ACTIVITYNAME);
            } else {
                pkiProcessFail(errorbean.getUrl());
            }
            return true;
        }
        return false;
    }

    /**
     * Stores random, aesKey and authenToken from the reply in the security box. OkHttp calls back
     * on a background thread, so each outcome is posted to the UI thread.
     */
    final void getGreditCode(PkiData pkiData) {
        //请求远端，获取信用代码证书
        PkiContracts.getGreditCode(UIUtils.getContext(), pkiData.vin, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pkiProcessFail("type_need_retry");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String bodystr = response.body().string();
                    LogUtils.e("vvtest_pki", "" + bodystr.length());
                    // Any body containing the text error_response is handled as an error reply;
                    // without a usable URL the run fails with type_need_retry.
                    if (bodystr.contains("error_response")) {
                        OpenErrorBean errballBean = Json.from(bodystr, OpenErrorBean.class);
                        UIUtils.runOnUiThread(() -> {
                            if (!getGreCodeError(errballBean.getError_response())) {
                                pkiProcessFail("type_need_retry");
                            }
                        });
                        return;
                    }
                    GreditCodeBean greditCodeBean = Json.from(bodystr, GreditCodeBean.class);
                    // Chained getters without null checks: a missing level throws and the catch
                    // reports a retry failure.
                    GreditCodeBean.DataBean greCodeBean = greditCodeBean.getZebra_carcloud_pkiverification_gen_creditcode_response().getData();
                    Framework.getSecurityBox().saveCreditCodeRelatedInfo(greCodeBean.getRandom(), greCodeBean.getAesKey(), greCodeBean.getAuthenToken());
                    UIUtils.runOnUiThread(() -> pkiProcessSuccess());
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.runOnUiThread(()-> pkiProcessFail("type_need_retry"));
                }

            }
        });
    }

    /**
     * Input of one run, sent to the PKI page as JSON; only vin goes into the requests in this
     * class.
     */
    public static class PkiData implements Parcelable {

        public PkiData() {

        }

        public String vin;
        public String oemCode;

        public PkiData setVin(String vin) {
            this.vin = vin;
            return this;
        }

        public PkiData setOemCode(String oemCode) {
            this.oemCode = oemCode;
            return this;
        }

        /**
         * Reads fields in the order writeToParcel writes them, vin then oemCode; the two must
         * change together.
         */
        public PkiData(Parcel in) {
            this.vin = in.readString();
            this.oemCode = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(vin);
            dest.writeString(oemCode);
        }

        public static final Creator<PkiData> CREATOR = new Creator<PkiData>() {
            @Override
            public PkiData createFromParcel(Parcel in) {
                return new PkiData(in);
            }

            @Override
            public PkiData[] newArray(int size) {
                return new PkiData[size];
            }
        };

    }

    public static final String SP_PKI = "skip_pki";
    /** 证书申请/更新的回答无法保存 */
    public static final String EXCEPTION_TYPE_SDK_GETDATABEAN = "type_need_retry";

    /** 申请/更新证书请求失败：带错误页地址的走错误页，否则按失败类型提示重试 */
    final void databean_error(String msg, OpenErrorBean.ErrorBean errorBean) {
        LogUtils.e("PkiHelper", msg);
        // Every caller in this class passes a null errorBean, so this falls through to
        // pkiProcessFail with a value equal to the type_need_retry literal used by the other retry
        // failures, and listeners cannot tell them apart.
        if (!getGreCodeError(errorBean)) {
            pkiProcessFail(EXCEPTION_TYPE_SDK_GETDATABEAN);
        }
    }

    /** 错误页关闭：本次流程结束 */
    public void clear() {
        data = null;
        isCoding = false;
    }

    /**
     * Current run's input: set by pkiCheck, read when opening the page and logging, cleared on
     * success, on failure while the page is not in front, and by clear.
     */
    public PkiData data;
    public BasePresenterImpl opresenter = new BasePresenterImpl();

    /**
     * Eagerly created instance returned by getInstance; the public constructor still allows
     * separate instances with their own state.
     */
    public static PkiHelper instance = new PkiHelper();

    public static PkiHelper getInstance() {
        return instance;
    }

    public PkiHelper() {


    }

    /**
     * Registered listeners keyed by class name; each notifier walks all entries.
     */
    public Map<String, PkiListener> listeners = new ArrayMap<>();
}
