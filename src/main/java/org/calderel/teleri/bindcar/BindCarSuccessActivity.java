/*
 * Shown after a PIN is set: onCreate reads intent_from, the VIN and the OEM code from the Intent,
 * then waits for the user to confirm. Confirming reloads the vehicle list and refreshes the
 * bound-list cache. It goes to the main screen once that VIN reports bind status 3, and otherwise
 * shows a not-yet-activated toast. Back always opens MainActivity and finishes this activity.
 */
package org.calderel.teleri.bindcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.homepage.cardetail.viewinter.CarRepository;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

public class BindCarSuccessActivity extends SimpleBaseActivity {

    // AspectJ join point for onCreate
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public String mOemCode;
    public String mVin;
    public String intent_from;

    static {
        // Loads the native implementations of this class's native methods
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarSuccessActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BindCarSuccessActivity.java", BindCarSuccessActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.bindcar.BindCarSuccessActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 62);
    }

    public static void access$000(BindCarSuccessActivity activity) {
        activity.updateData();
    }


    @Override
    public void onBackPressed() {
        // 与旧版激活提示页一样：返回回到主页，不退回绑车流程
        startActivity(new Intent(this, org.calderel.teleri.MainActivity.class));
        // Finishing takes this screen off the stack.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    // Woven body of onCreate
    public static final void onCreate_aroundBody0(BindCarSuccessActivity activity, Bundle savedInstanceState,
            JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_activity_warn);
        activity.setTitle(R.string.activite_warn_title);
        // Hides the title bar's back button, so the only ways out are confirm and the system Back,
        // which onBackPressed sends to the main screen.
        activity.findViewById(R.id.back).setVisibility(View.GONE);
        Button button = activity.findViewById(R.id.bt_confirm_activite);
        Intent intent = activity.getIntent();
        // With no Intent the fields stay null, and updateData then falls back to the account's
        // VIN.
        if (intent != null) {
            activity.intent_from = intent.getStringExtra("intent_from");
            activity.mVin = intent.getStringExtra("bind_car_vin");
            activity.mOemCode = intent.getStringExtra("bind_car_oem_code");
        }
        LogUtils.d("BindCarSuccessActivity () mVin: " + activity.mVin);
        button.setOnClickListener(new BindCarSuccessActivity$1(activity));
    }

    /**
     * 重新取车辆列表：车已激活（绑定状态 3）回到主页，否则提示尚未激活
     */
    public final void updateData() {
        // A null or empty mVin falls back to the VIN that Framework's account holds.
        final String vin = TextUtils.isEmpty(mVin) ? Framework.getAccountInject().getVin() : mVin;
        showLoadingDialog();
        // Results are handled on the main thread because both handlers touch the dialog and
        // toasts.
        CarRepository.Companion.getInstance().getVinList().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            closeLoadingDialog();
            // The cache gets a copy of the list before the check, whether or not the car is active
            // yet.
            PCHelper.updateBoundLisCache(new ArrayList<>(list));
            for (VinInfoBean bean : list) {
                // Example: if the list has this VIN with status 3, onBackPressed goes to the main
                // screen; the same VIN with status 2, or no matching VIN, ends in the toast.
                if (bean.getVin().equals(vin) && bean.getVehicleBindStatus() == 3) {
                    onBackPressed();
                    return;
                }
            }
            toast(R.string.activite_not_yet);
        }, throwable -> {
            // On failure the loader is closed first, then the error goes to the shared handler,
            // and the user can tap confirm again.
            closeLoadingDialog();
            OnErrorResponse.getInstance().accept(throwable);
        });
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
