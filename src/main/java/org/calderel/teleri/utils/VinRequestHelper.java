/*
 * Two flows meet here. requestVinList chains VinRequestFunction, VinListPredicate, VinListConsumer
 * and VinErrorConsumer; each holds this helper and calls back into isAvailableVin, clearData,
 * showUserTypicalDialog or vinRequestFailed, with activity and selectDialog as shared state. The
 * static selectCar and selectVin switch the current car: they load the OEM's domain settings,
 * rewrite the stored account and preferences, then fire refresh events. requestVinList must run
 * first for showUserTypicalDialog to show anything, since only it sets activity.
 */
package org.calderel.teleri.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyderen.sdk.core.domain.DomainRepository;
import com.cyderen.sdk.core.domain.DomainUtil;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.AccountHelper;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.bindcar.BindCarMainActivity;
import org.calderel.teleri.core.event.Event;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.functionmodel.datacirculation.MsgCirculation;
import org.calderel.teleri.homepage.cardetail.viewinter.CarEvent;
import org.calderel.teleri.login.VinSelectDialog;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.NetUtilUI;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * @Description 切车
 */

public class VinRequestHelper {
    /**
     * Set by requestVinList and read later by showUserTypicalDialog. It stays null until the first
     * request.
     */
    public Activity activity;
    /**
     * The VIN selection dialog that VinListConsumer last showed. clearData dismisses it and drops
     * the reference.
     */
    public VinSelectDialog selectDialog;
    public boolean isShowUserTypicalDialog;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinRequestHelper.class);
    }

    /**
     * 取车辆列表：没有可用车辆时（车主已绑车并设了PIN码，或被授权的车）弹“去绑车”提示或直接交给
     * requestListener，有车时弹选车框（showUserTypicalDialog）或把首辆可用车的vin交给requestListener
     */
    public void requestVinList(final Activity activity, final boolean showUserTypicalDialog, final boolean isCheckGuide, final VinRequestListener requestListener) {
        // Both fields are overwritten on every call, so with overlapping requests any prompt uses
        // the latest Activity.
        this.activity = activity;
        this.isShowUserTypicalDialog = showUserTypicalDialog;
        // No subscribeOn is set, so the thread the request runs on depends on the Observable that
        // CarRepository returns. observeOn moves the filter and both consumers to the main thread,
        // where the dialogs are shown.
        Observable.just("").flatMap(new VinRequestFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new VinListPredicate(this, requestListener, showUserTypicalDialog))
                .subscribe(new VinListConsumer(this, requestListener, activity, showUserTypicalDialog),
                        new VinErrorConsumer(this, requestListener));
    }

    public void clearData() {
        // Only a dialog that is still showing is dismissed. The reference is cleared either way,
        // so a stale dialog is not kept.
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
        selectDialog = null;
    }

    /** 有可用的车：车主已绑定并设了PIN码的车，distribute 时也算被授权的车 */
    public boolean isAvailableVin(List<VinInfoBean> beans, boolean distribute) {
        // A null list counts as having no usable car. An empty list also gives false, because the
        // loop never runs.
        if (beans == null) {
            return false;
        }
        for (VinInfoBean bean : beans) {
            int status = bean.getVehicleBindStatus();
            // A bean with relation "1" qualifies only with bind status 1, 2 or 3 and the PIN flag
            // set. For example, status 2 with no PIN flag fails here, and the loop moves on to the
            // next bean.
            if ("1".equals(bean.getRelation()) && (status == 1 || status == 2 || status == 3) && bean.isVehiclePinCodeFlag()) {
                return true;
            }
            // With distribute true, any bean with relation "2" qualifies whatever its status or
            // PIN flag. Both callers in this document pass true.
            if (distribute && "2".equals(bean.getRelation())) {
                return true;
            }
        }
        return false;
    }

    public void vinRequestFailed(VinRequestListener requestListener, boolean premissionError, String msg) {
        // The toast needs both a refusal and a non-empty message. onFailed is called whenever a
        // listener is given, whether or not a toast was shown.
        if (premissionError && !TextUtils.isEmpty(msg)) {
            AppUtils.showToast(msg);
        }
        if (requestListener != null) {
            requestListener.onFailed();
        }
    }

    public void showUserTypicalDialog(final VinRequestListener requestListener) {
        // Does nothing when requestVinList has not yet set an Activity or that Activity is
        // finishing. In that case the listener gets no callback at all.
        if (this.activity != null && !this.activity.isFinishing()) {
            // The left label is the decline choice and the right label the go-bind choice,
            // matching onLeftClick and onRightClick in UserTypicalDialogClick.
            NormalDialog dialog = new NormalDialog(this.activity, NormalDialog.HORIZONTAL_TWO, new String[]{"暂时不用", "去绑车"});
            dialog.setDialogContent(UIUtils.getString(R.string.user_typical_dialog_text));
            dialog.setClickButtonListener(new UserTypicalDialogClick(dialog, requestListener));
            dialog.show();
        }
    }

    /**
     * Button handler for the go-bind prompt. Only the right button reports anything to the
     * listener.
     */
    public static class UserTypicalDialogClick extends HorizontalTwoButtonClick {
        public final VinRequestListener listener;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UserTypicalDialogClick.class);
        }

        public UserTypicalDialogClick(NormalDialog dialog, VinRequestListener listener) {
            super(dialog);
            this.listener = listener;
        }

        /** 暂时不用：提示框已关闭，不再往下走 */
        @Override
        public void onLeftClick() {
        }

        /** 去绑车：交给调用方打开绑车页（"5"） */
        @Override
        public void onRightClick() {
            if (listener != null) {
                listener.onSuccess("5");
            }
        }
    }

    /**
     * Callback for requestVinList. onSuccess carries either a real vin or one of the fixed codes
     * "5" and "7", so implementations must tell these apart. onFailed comes only from
     * vinRequestFailed.
     */
    public interface VinRequestListener {
        void onSuccess(String vin);

        void onFailed();
    }

    public native static void selectVinHandle(Context context, VinInfoBean infoBean, CarSelectListener listener);

    public native static void showSelectVinBindCarActivationDialog(Context context, VinInfoBean vinInfoBean, CarSelectListener listener);

    /**
     * 切车：车主尚未完成绑车（实名、PIN 码）的车回到绑车流程，其余直接切换
     */
    public static void selectCar(Context context, VinInfoBean tagBean, final CarSelectListener listener) {
        // Bind status 1, 2 or 3 counts as bound, the same set that isAvailableVin accepts.
        int status = tagBean.getVehicleBindStatus();
        boolean bound = status == 1 || status == 2 || status == 3;
        // Only relation "1" can be sent back to binding. For example, relation "1" with status 1
        // but no PIN flag opens BindCarMainActivity, while relation "2" always goes on to
        // selectVin.
        if ("1".equals(tagBean.getRelation()) && (!bound || !tagBean.isVehiclePinCodeFlag())) {
            // The bind activity receives the vin and OEM code as extras. The listener is not
            // called on this path.
            context.startActivity(new Intent(context, BindCarMainActivity.class).putExtra("vin", tagBean.getVin())
                    .putExtra("oemCode", tagBean.getVehicleOemCode()));
            return;
        }
        selectVin(tagBean, listener);
    }


    public static void selectVin(VinInfoBean infoBean, final CarSelectListener listener) {
        // Use the cached domain config of the OEM, fall back to the server if it is missing
        DomainRepository.loadCache(infoBean.getVehicleOemCode()).onErrorResumeNext(throwable -> {
            LogUtils.e("fff",
                    "fff " + Thread.currentThread() + " onErrorResumeNext t=" + throwable + " oem="
                    + infoBean.getVehicleOemCode());
            return DomainRepository.loadServer(infoBean.getVehicleOemCode()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }).subscribe(domains -> {
            // The OEM's saved login string is parsed into a UserInfoB; when Json.from gives null,
            // an empty one is used instead. The selected car's fields are then written over it.
            UserInfoB userInfo = Json.from(AccountHelper.getOemCodeLoginStr(infoBean.getVehicleOemCode()), UserInfoB.class);
            if (userInfo == null) {
                userInfo = new UserInfoB();
            }
            userInfo.setRelation(infoBean.getRelation());
            userInfo.setVin(infoBean.getVin());
            userInfo.setLicensePlateNumber(infoBean.getVehicleNumber());
            userInfo.setOemCode(infoBean.getVehicleOemCode());
            userInfo.setOem_name(infoBean.getVehicleOemName());
            // The rebuilt account is made the current one first. Then the OEM code, vin and
            // last_oem_code preference are stored, and the domain is switched to the new OEM.
            UserLogin.resetAccount(userInfo);
            UserLogin.setCurAccountB(userInfo);
            AccountHelper.putOemCode(infoBean.getVehicleOemCode());
            AccountHelper.putVin(infoBean.getVin());
            SPHelper.setPreference("last_oem_code", infoBean.getVehicleOemCode());
            DomainUtil.updateDomain(infoBean.getVehicleOemCode());
            // The listener gets 1 after the account and domain are switched. This happens before
            // the message connection is rebuilt and before the refresh events go out.
            if (listener != null) {
                listener.onSuccess(1);
            }
            // A failure to restart the message connection is only printed, so the refresh events
            // and the route below still run.
            try {
                MsgCirculation.getInstance().unregister();
                MsgCirculation.getInstance().installConnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These notify the car-detail pull refresh, the main presenter and SWITCH_VIN
            // subscribers, and then call Router.route.
            CarEvent.getPullRefreshComplete().onNext(true);
            MainPresenter.getInstance().vinChangeRefresh();
            Event.SWITCH_VIN.onNext(infoBean.getVin());
            Router.route("zxq://main/registerOEM");
        }, throwable -> {
            // Errors from both the cache load and the server load end up here. The retry toast
            // needs isNetworkConnectedAndShowToast(false) to return true, and the listener is not
            // called on failure.
            if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
                AppUtils.showToast("切车失败，请重试");
            }
            throwable.printStackTrace();
        });
    }

    public native static boolean isVinGrantedEnable(VinInfoBean VinInfoBean);

    /**
     * Parses a JSON array string into VIN entries with Json.fromList.
     */
    public static List<VinInfoBean> getVinList(String carsInfo) {
        return Json.fromList(carsInfo, VinInfoBean.class);
    }

    /**
     * Result callback of selectVin, which passes 1 after a successful switch.
     * CarSelectRouteListener also carries one of these.
     */
    public interface CarSelectListener {
        void onSuccess(int vinAuthorizeStatus);
    }
}
