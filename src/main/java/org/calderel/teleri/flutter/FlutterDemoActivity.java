/*
 * Routes onCreate through aspect advice. A static join-point description is built when the class
 * loads. Each onCreate call packs the instance, the bundle and a runtime join point into a closure
 * and hands it to RestoreAspect. The closure calls the static body, which logs, runs the
 * superclass onCreate, sets the layout and overlays a Flutter view.
 */
package org.calderel.teleri.flutter;

import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.facade.Flutter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.base.SuperActivity;

public class FlutterDemoActivity extends SuperActivity {

    static {
        // This must run before any onCreate, which reads onCreateJoinPoint.
        initJoinPoints();
    }

    public static JoinPoint.StaticPart onCreateJoinPoint;

    public static void initJoinPoints() {
        Factory factory = new Factory("FlutterDemoActivity.java", FlutterDemoActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.flutter.FlutterDemoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 50);
    }

    /**
     * Because this body is static, it reaches the superclass onCreate through superOnCreate.
     */
    public static final void onCreate_aroundBody0(FlutterDemoActivity activity, Bundle savedInstanceState, JoinPoint thisJoinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(thisJoinPoint);
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_flutter_demo);
        // This is added after setContentView, so the full-size Flutter view for route "router1"
        // sits on top of the layout.
        activity.addContentView(Flutter.createView(activity,
                activity.getLifecycle(),
                "router1"), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The activity is both this and target, and the bundle is the only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] args = new Object[]{this, savedInstanceState, joinPoint};
            // The around advice runs the original body through the closure
            aspect.doCreate(new FlutterDemoActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // It never returns normally; the RuntimeException return type lets onCreate write throw
        // rethrow(throwable) as its last statement.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
