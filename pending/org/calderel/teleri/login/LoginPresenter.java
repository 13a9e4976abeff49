package org.calderel.teleri.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.calderel.teleri.bean.OemUserBean;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * Presenter for the login screen. It drives dialogs and login flows for the given LoginView and
 * Activity. Nested callback classes reach it through the this$0 reference they hold.
 */
public class LoginPresenter {
    public String TAG = LoginPresenter.class.getSimpleName();
    public Activity activity;
    public LoginView loginView;
    /**
     * Created with the presenter. Login subscriptions are added here so they can be disposed
     * together, as LoginPresenter$11 does with the Taobao flow.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public Dialog zxqProgressDialog;

    // The native method bodies of this class live in the bundled native library.
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter.class);
    }

    /**
     * Static accessors like this one let the nested callback classes read fields and call methods
     * through the presenter they hold.
     */
    public static String access$100(LoginPresenter presenter) {
        return presenter.TAG;
    }

    public static boolean access$1200(LoginPresenter presenter, List list) {
        return presenter.checkAndCacheOemToken(list);
    }

    public static void access$700(LoginPresenter presenter) {
        presenter.checkFirstLogin();
    }

    public static void access$900(LoginPresenter presenter) {
        presenter.showFirstLoginDialog();
    }

    /**
     * Both references are stored as given, with no null check here. showDeviceDisableDialog checks
     * activity before using it.
     */
    public LoginPresenter(LoginView loginView, Activity activity) {
        this.loginView = loginView;
        this.activity = activity;
    }

    public final void showFirstLoginDialog() {
        // No dialog is built when isActivityFinish reports true.
        if (isActivityFinish()) {
            return;
        }
        // Single-button dialog. The title and button label are literals, and the body text comes
        // from resources.
        NormalDialog dialog = new NormalDialog(activity, NormalDialog.SINGLE, new String[]{"\u786e\u8ba4"}, null);
        dialog.setDialogTitle("\u63d0\u793a");
        dialog.setDialogContent(UIUtils.getString(org.calderel.teleri.R.string.first_login_test));
        dialog.setClickButtonListener(new SingleButtonClick(dialog) {
            static {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$10.class);
            }

            @Override
            public native void onSingleClick();
        });
        dialog.show();
    }

    public void showDeviceDisableDialog() {
        Activity activity = this.activity;
        // A null or finishing activity shows nothing, so no dialog is attached to a closing
        // screen.
        if (activity != null && !activity.isFinishing()) {
            NormalDialog dialog = new NormalDialog(this.activity, NormalDialog.SINGLE,
                    new String[]{"\u6211\u77e5\u9053\u4e86"});
            dialog.setDialogContent(UIUtils.getString(org.calderel.teleri.R.string.device_disable_content));
            dialog.setClickButtonListener(new SingleButtonClick(dialog) {
                static {
                    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginPresenter$12.class);
                }

                @Override
                public native void onSingleClick();
            });
            dialog.show();
        }
    }

    /**
     * LoginPresenter$11 calls this with the Taobao package name to choose between launching that
     * app and the in-app flow.
     */
    public final native boolean isAvilible(Context context, String packageName);

    public native void startPKiDevListActivity(String vin);

    public native void tbLogin(boolean isLoginOrBindTb, String redirectUrl);

    public native void banMaLogin(String oemCode, String name, String phoneNum, boolean isPhoneLogin);

    public native void isLogout(Intent data);

    public final native void taoBaoLoginStatusAnalysis(String status);

    public final native void clickLoginAnalysis(String result);

    public final native void tbShowLoginErrorHandler(int code, String actionsTitle);

    public final native void showTBNotMatchDialog();

    public native void justLogoutTB();

    public native Boolean checkTokenTime();

    public native void onDestroy();

    public native void addMaiDian(Intent intent);

    public final native boolean checkAndCacheOemToken(List<OemUserBean> oemUsers);

    public final native void checkFirstLogin();

    public native void checkOemTokenAndUpdate();

    public native void dismissDialog();

    public native void getVerifyCode(String phoneNumber);

    public final native void initCompositeDisposable();

    public native boolean isActivityFinish();

    public native void showDialog();

}
