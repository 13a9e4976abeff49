/*
 * Screen that asks the user to confirm car activation and reports the answer to Router under the
 * route listener id taken from its intent. The confirm button sends "ACTIVATE_CONFIRM", back sends
 * "ACTIVATE_CANCEL", and both finish the screen. onCreate goes through AspectJ: it builds a join
 * point, wraps its real body in BindCarActivationActivity$AjcClosure1 and hands that to
 * RestoreAspect.doCreate, so the body runs only when that advice proceeds.
 */
package org.calderel.teleri.login;

import android.os.Bundle;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.widget.Button;

import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

public class BindCarActivationActivity extends SimpleBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public String route_listener_id;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarActivationActivity.class);
        // ajc$tjp_0 is set here, after the loader call, and has to be set before any onCreate,
        // which builds its join point from it.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("BindCarActivationActivity.java", BindCarActivationActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.login.BindCarActivationActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 20);
    }

    public static String access$000(BindCarActivationActivity activity) {
        return activity.route_listener_id;
    }

    // Body of onCreate woven around by the debug log aspect
    public static final void onCreate_aroundBody0(BindCarActivationActivity activity, Bundle bundle, JoinPoint point) {
        // The debug log aspect sees the join point first; super$onCreate then reaches the
        // superclass onCreate, which a static method cannot call through super.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(bundle);
        activity.setContentView(org.calderel.teleri.R.layout.activity_activity_warn);
        activity.setTitle(org.calderel.teleri.R.string.activite_warn_title);
        // 8 is View.GONE, so the on-screen back button is hidden and the system back key, handled
        // by onBackPressed, is the cancel path.
        activity.findViewById(org.calderel.teleri.R.id.back).setVisibility(8);
        // Read before initView, whose confirm listener reports under this id; a missing extra
        // leaves it null.
        activity.route_listener_id = activity.getIntent().getStringExtra("route_listener_id");
        activity.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The join point carries this activity as both this and target and the bundle as its
        // argument, and the same three values fill the state array in the order run expects.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        // Runtime exceptions and errors from the advice go out unchanged, and any other throwable
        // is wrapped in a RuntimeException because onCreate cannot declare checked exceptions.
        try {
            RestoreAspect.aspectOf().doCreate(new BindCarActivationActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /** 不激活：结果交回路由的 listener */
    @Override
    public void onBackPressed() {
        Router.onResult(route_listener_id, "ACTIVATE_CANCEL");
        finish();
    }

    /**
     * Gives the confirm button its label and a listener that reports confirmation and finishes the
     * screen.
     */
    public void initView() {
        Button confirm = findViewById(org.calderel.teleri.R.id.bt_confirm_activite);
        confirm.setText(org.calderel.teleri.R.string.account_bind_car_activation);
        confirm.setOnClickListener(new BindCarActivationActivity$1(this));
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
