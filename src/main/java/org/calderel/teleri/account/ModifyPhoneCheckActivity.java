package org.calderel.teleri.account;

import org.calderel.teleri.core.aop.RestoreAspect;
import android.os.Bundle;
import android.view.View;

import com.j2c.enhance.SoLoadHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

/**
 * Screen for checking the phone number before it is changed. onCreate, init and onClick are native
 * and are bound from the library loaded in the static block.
 */
public class ModifyPhoneCheckActivity extends SimpleBaseActivity {
    /**
     * Join point for onCreate. It stays null until ajc$preClinit runs from the static block.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    // Loads the native implementations of this class
    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneCheckActivity.class);
        // Fills ajc$tjp_0 once per class load, before any instance's onCreate can use it.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ModifyPhoneCheckActivity.java", ModifyPhoneCheckActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.ModifyPhoneCheckActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 36);
    }

    // Body of onCreate, run around the debug log aspect
    public static final void onCreate_aroundBody0(ModifyPhoneCheckActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // The logging hook runs before super.onCreate, so it sees the call even if a later step
        // throws.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        // super.onCreate has to come before setContentView, as Activity requires.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_modify_phone_check);
        activity.setTitle(R.string.title_modify_phone_number);
        // init runs last, after the layout is set, so the views of activity_modify_phone_check can
        // already be found.
        activity.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            RestoreAspect.aspectOf().doCreate(new ModifyPhoneCheckActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public final native void init();

    @Override
    public native void onClick(View v);

    /**
     * Lets the static onCreate body reach the superclass onCreate, which a static method cannot
     * call directly.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
