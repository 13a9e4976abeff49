/*
 * Shows the nickname of the currently bound account and lets the user sign in again through
 * TbLoginManager to change it. onCreate routes its body through RestoreAspect.doCreate via
 * ModifyTaobaoAccountActivity$AjcClosure1, and that body sets the layout and calls initView. A
 * successful sign-in returns MODIFY_TB_RESULT with a "nick" extra and closes the screen. The same
 * result code coming back from a child screen is forwarded unchanged.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.core.aop.RestoreAspect;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.j2c.enhance.SoLoadHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.model.BmRelated_accounts;
import org.calderel.teleri.login.tblogin.SimpleTbLoginListener;
import org.calderel.teleri.login.tblogin.TbLoginManager;
import org.calderel.teleri.utils.LoginUtils;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

/**
 * 修改淘宝账号界面
 */
public class ModifyTaobaoAccountActivity extends SimpleBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Result code 0x65 (101) is used both for the result this screen sets and for the one it
     * forwards. Callers must test for this value, not for RESULT_OK.
     */
    public static int MODIFY_TB_RESULT = 0x65;

    public TextView taobaoAccountView;

    // Loads the native implementations of this class
    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyTaobaoAccountActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ModifyTaobaoAccountActivity.java", ModifyTaobaoAccountActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.ModifyTaobaoAccountActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 41);
    }

    // Body of onCreate, run around the debug log aspect
    public static final void onCreate_aroundBody0(ModifyTaobaoAccountActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Debug logging runs before the parent onCreate, which is reached through super$onCreate
        // because the static body can't call super.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_modifytaobao);
        activity.setTitle(R.string.modifytaobao_btn_msg);
        activity.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            // The state array order (activity, bundle, join point) must match the casts in the
            // closure's run. Checked throwables come back out wrapped in a RuntimeException.
            RestoreAspect.aspectOf().doCreate(new ModifyTaobaoAccountActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public final void initView() {
        // 当前绑定的淘宝账号；按钮去淘宝登录，换绑后把淘宝昵称带回账号设置
        taobaoAccountView = findViewById(R.id.tv_taobaoname);
        BmRelated_accounts tb = LoginUtils.getTbInfo();
        // When getTbInfo gives null, the view shows the not_bound string instead of a nickname.
        taobaoAccountView.setText(tb == null ? getString(R.string.not_bound) : tb.getNick());
        findViewById(R.id.btn_modify_taobaoaccount).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_modify_taobaoaccount) {
            // Success sets the result and closes this screen. Failure only toasts the message and
            // leaves the screen open for another try.
            TbLoginManager.showTbLogin(this, new SimpleTbLoginListener() {
                @Override
                public void onTbSuccess() {
                    // The "nick" extra is filled from TbLoginManager.getOpenID at the moment of
                    // success.
                    setResult(MODIFY_TB_RESULT, new Intent().putExtra("nick", TbLoginManager.getOpenID()));
                    finish();
                }

                @Override
                public void onTbFailure(int code, String msg) {
                    toast(msg);
                }
            });
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a MODIFY_TB_RESULT from a child screen, with its data, to this screen's caller
        // and closes. Any other result code is ignored.
        if (resultCode == MODIFY_TB_RESULT) {
            setResult(resultCode, data);
            finish();
        }
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
