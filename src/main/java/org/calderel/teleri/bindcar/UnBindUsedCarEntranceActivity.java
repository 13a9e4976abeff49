/*
 * Lets the user pick how to unbind the used car named by the vin extra. The choices are an ID
 * check, a code sent to the former owner's phone, or dialling a service number. onCreate passes
 * its body a join point so DebugLogAspect's hook runs first. The body then reads the extras that
 * onClick forwards and wires each view to onClick.
 */
package org.calderel.teleri.bindcar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.BrandHelper;
import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

public class UnBindUsedCarEntranceActivity extends SimpleBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public Class<?> mFromClazz;
    public String mVin;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UnBindUsedCarEntranceActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("UnBindUsedCarEntranceActivity.java", UnBindUsedCarEntranceActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.bindcar.UnBindUsedCarEntranceActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 27);
    }

    public static final void onCreate_aroundBody0(UnBindUsedCarEntranceActivity activity, Bundle bundle,
            JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(bundle);
        activity.setContentView(R.layout.activity_unbind_used_car_entrance);
        // from_clazz is read back as a Class, which is Serializable; when absent it stays null and
        // is still forwarded to the ID screen.
        activity.mFromClazz = (Class<?>) activity.getIntent().getSerializableExtra("from_clazz");
        activity.mVin = activity.getIntent().getStringExtra("vin");
        activity.setTitle(R.string.unbind_car);
        activity.findViewById(R.id.back).setOnClickListener(activity);
        activity.findViewById(R.id.unbind_with_ID).setOnClickListener(activity);
        activity.findViewById(R.id.unbind_with_mobile).setOnClickListener(activity);
        TextView view = (TextView) activity.findViewById(R.id.custom_phone);
        // The number shown comes from the OEM of the account's current VIN, not from the vin
        // extra. The view is kept as a TextView because onClick dials its text.
        view.setText(BrandHelper.getTelephone(PCHelper.getVinInfoBean(Framework.getAccountInject().getVin())
                .getVehicleOemCode()));
        view.setOnClickListener(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike OemRegisterAndLoginActivity, the body is called directly here rather than through
        // RestoreAspect.
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.unbind_with_ID) {
            // the buyer proves the car is his with his ID and a real-person check
            startActivity(new Intent(this, IDReady4UnBindUsedCarActivity.class).putExtra("vin", mVin)
                    .putExtra("from_clazz", mFromClazz));
        } else if (id == R.id.unbind_with_mobile) {
            // the former owner's phone gets the unbind code
            startActivity(new Intent(this, UnBindCarTipActivity.class).putExtra("vin", mVin).putExtra("owner", false));
        } else if (id == R.id.custom_phone) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. The tel: URI uses the view's text exactly as shown.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) v).getText())));
        } else {
            // Any other id, including back, falls through to SimpleBaseActivity.onClick.
            super.onClick(v);
        }
    }

    /**
     * Lets the static onCreate body call the base onCreate on the instance, which a static method
     * cannot do with super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
