/*
 * Web screen that loads the authorization and payment page from AppConfig.URL_AUTHORIZATION_PAY
 * into the mWebView inherited from BaseWebActivity. onCreate is routed through RestoreAspect with
 * a closure. The closure's body logs the call, runs the base onCreate, makes the status bar
 * transparent and then loads the URL.
 */
package org.calderel.teleri.account;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.ui.web.BaseWebActivity;

/**
 * ARouter opens this activity by this path, without a direct class reference.
 */
@Route(path = "/zxq/AuthorizationAndPayActivity")
public class AuthorizationAndPayActivity extends BaseWebActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Native method bodies are registered from the bundled J2C library
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthorizationAndPayActivity.class);
        // Sets ajc$tjp_0 during class initialization, so onCreate can build its join point.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AuthorizationAndPayActivity.java", AuthorizationAndPayActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.account.AuthorizationAndPayActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 22);
    }

    // Body of onCreate, run around the debug log aspect
    public static final void onCreate_aroundBody0(AuthorizationAndPayActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setTransparentStatusBar();
        activity.mWebView.loadUrl(AppConfig.URL_AUTHORIZATION_PAY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            // The body above runs only if RestoreAspect's advice invokes the closure. Unchecked
            // exceptions pass through, and checked ones are wrapped in RuntimeException.
            RestoreAspect.aspectOf().doCreate(new AuthorizationAndPayActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Override
    public void onResume() {
        // Only delegates to BaseWebActivity; nothing else happens on resume.
        super.onResume();
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
