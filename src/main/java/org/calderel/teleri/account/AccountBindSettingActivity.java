package org.calderel.teleri.account;

import org.calderel.teleri.core.aop.RestoreAspect;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.adapter.OemAccountAdapter;
import org.calderel.teleri.bean.TspListBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.CustomDialog;

/**
 * Account binding settings screen. Most handlers are native; their bodies are registered by the
 * library load in the static block.
 */
public class AccountBindSettingActivity extends SimpleBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public List<TspListBean> mData = new ArrayList<>();

    public OemAccountAdapter mAdapter;
    public TextView accountTBTextView, accountPhoneTextView, carAccount;
    public String taobaoName;

    static {
        // Native method bodies are registered from the bundled J2C library
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountBindSettingActivity.class);
        // Fills ajc$tjp_0 once per class load; until then it stays null.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AccountBindSettingActivity.java", AccountBindSettingActivity.class);
        // Static join point for onCreate(Bundle), used by the debug log aspect. The "4" marks
        // onCreate as protected in the recorded signature.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.AccountBindSettingActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 59);
    }

    /**
     * Static accessors expose mData, carAccount and mAdapter to code that holds only a reference
     * to the activity.
     */
    public static List access$000(AccountBindSettingActivity activity) {
        return activity.mData;
    }

    public static TextView access$100(AccountBindSettingActivity activity) {
        return activity.carAccount;
    }

    public static OemAccountAdapter access$200(AccountBindSettingActivity activity) {
        return activity.mAdapter;
    }

    // Body of onCreate, run around the debug log aspect
    public static final void onCreate_aroundBody0(AccountBindSettingActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // The aspect logs before any setup, so the call is still recorded if a later step throws.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        // A static method cannot call super directly, so it goes through super$onCreate.
        activity.super$onCreate(savedInstanceState);
        // The layout must be set before initView looks up views. getTspList runs last, once the
        // views exist.
        activity.setContentView(R.layout.activity_account_bind_setting);
        activity.setTitle(R.string.account_setting);
        activity.setPageName("acc_security");
        activity.initView();
        activity.getTspList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            RestoreAspect.aspectOf().doCreate(new AccountBindSettingActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public final native void initView();

    public final native void getTspList();

    @Override
    public native void onClick(View v);

    public final native void goToUnBindTaoBao();

    public final void ShowCheckUnBindTaoBaoDialog() {
        CustomDialog checkUnBindTaoBaoDialog  =
                CustomDialog.showDialog(this, "若车机为V3.2.0及之前版本，解绑淘宝车机会同步退出登录。退出后，车机将不能使用，可能会影响驾驶安全。再次登录仍需淘宝，请谨慎解绑。");
        // Unbinding starts only when the user confirms, and the dialog is dismissed first.
        checkUnBindTaoBaoDialog.setPositiveButtonListener(v ->{
            checkUnBindTaoBaoDialog.dismiss();
            goToUnBindTaoBao();
        });
    }

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    public final native void updateTabBaoName();

    public final native void updateSid();

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
