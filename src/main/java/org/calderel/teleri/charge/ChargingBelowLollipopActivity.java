/*
 * Shows a screen whose add button only opens a non-cancelable notice dialog, and whose back view
 * closes it. onCreate does not run its body directly: it hands RestoreAspect an AjcClosure1 that
 * holds the activity, the bundle and a join point built from ajc$tjp_0, and the aspect's doCreate
 * decides when to invoke the closure. The closure's run unpacks that state and calls
 * onCreate_aroundBody0. That method logs through DebugLogAspect, runs the framework onCreate via
 * superOnCreate, then inflates the layout and wires the clicks. ajc$tjp_0 is filled by the static
 * initializer, so it is set before any onCreate builds its join point.
 */
package org.calderel.teleri.charge;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.UIUtils;

public class ChargingBelowLollipopActivity extends SimpleBaseActivity {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The state array order (activity, bundle, join point) must match the casts in
            // AjcClosure1.run.
            RestoreAspect.aspectOf().doCreate(new AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, escapes unchanged through rethrow,
            // since onCreate cannot declare checked exceptions.
            throw rethrow(throwable);
        }
    }

    public static final void onCreate_aroundBody0(ChargingBelowLollipopActivity chargingBelowLollipopActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        // A static method cannot call super.onCreate on the instance, so this helper does it,
        // before the layout is set.
        chargingBelowLollipopActivity.superOnCreate(savedInstanceState);
        chargingBelowLollipopActivity.setContentView(R.layout.activity_charging_below_lollipop);
        chargingBelowLollipopActivity.setTitle(R.string.my_stake_setting);
        // The activity itself listens on both views, and onClick tells them apart by id.
        chargingBelowLollipopActivity.findViewById(R.id.back).setOnClickListener(chargingBelowLollipopActivity);
        chargingBelowLollipopActivity.findViewById(R.id.bt_add_stake_num).setOnClickListener(chargingBelowLollipopActivity);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.bt_add_stake_num) {
            showSdkLowDialog();
        }
    }

    public final void showSdkLowDialog() {
        String str = UIUtils.getString(R.string.iknow);
        NormalDialog dialog = new NormalDialog(this, NormalDialog.SINGLE, new String[]{str});
        dialog.setButtonTextColor("#13d9c9", null, null);
        dialog.setDialogTitle(UIUtils.getString(R.string.delete_content_title));
        dialog.setDialogContent(UIUtils.getString(R.string.do_not_support_below_lollipop));
        // Touch-outside and back cancellation are both off, so the single button is the only way
        // out, and its onSingleClick adds no action of its own.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setClickButtonListener(new SingleButtonClick(dialog) {
            @Override
            public void onSingleClick() {
            }
        });
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ChargingBelowLollipopActivity.java", ChargingBelowLollipopActivity.class);
        // The signature strings describe an execution join point for onCreate(Bundle) returning
        // void.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.charge.ChargingBelowLollipopActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 19);
    }

    // 不声明受检异常而重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets Java treat the throw as unchecked, so the original
        // throwable propagates unwrapped. The RuntimeException return type lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] objArr) {
            super(objArr);
        }

        @Override
        public Object run(Object[] objArr) {
            Object[] objArr2 = this.state;
            ChargingBelowLollipopActivity.onCreate_aroundBody0((ChargingBelowLollipopActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
            return null;
        }
    }

}
