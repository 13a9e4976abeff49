/*
 * Shows the app-permission notice screen and sends the user on to login whichever button is
 * pressed. onCreate wraps its real setup in a closure and hands it to RestoreAspect.doCreate. When
 * that closure runs, onCreate_aroundBody0 logs through DebugLogAspect, calls the framework
 * onCreate, sets the layout and wires the views in initView. The static join-point part is built
 * in the class initializer, so it exists before any onCreate call.
 */
package org.calderel.teleri.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 功能描述：APP使用权限
 */
public class PermissionActivity extends SimpleBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Opens this screen from the given context; no new-task flag is added, so the caller should
     * pass an Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            // The array order (activity, bundle, join point) must match the indices that the
            // closure's run method casts.
            Object[] args = {this, savedInstanceState, joinPoint};
            // 69648: AspectJ closure flags
            aspect.doCreate(new PermissionActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Needs the layout already set, since it looks views up by id; both buttons report to this
     * activity's onClick.
     */
    public final void initView() {
        //UI设置沉浸式的状态栏
        UIUtils.setImmersiveStatusBar(PermissionActivity.this, true, getResources().getColor(R.color.main_bg), findViewById(R.id.system_bar));
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Confirm and cancel take the same path: open login with come_from set to true, then
        // finish so this screen leaves the back stack.
        if (view.getId() == R.id.btn_confirm || view.getId() == R.id.btn_cancel) {
            Intent intent = new Intent(PermissionActivity.this, LoginActivity.class);
            intent.putExtra("come_from", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean ignoreRestoreAspect() {
        return true;
    }

    public static final void onCreate_aroundBody0(PermissionActivity permissionActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        permissionActivity.super$onCreate(savedInstanceState);
        permissionActivity.setContentView(R.layout.activity_permission);
        permissionActivity.initView();
    }
    
    static {
        ajc$preClinit();
    }
    
    public static void ajc$preClinit() {
        Factory factory = new Factory("PermissionActivity.java", PermissionActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.activity.PermissionActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 22);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
