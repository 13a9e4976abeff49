/*
 * Error half of the image-code subscription made in loginGetHumanIdentify. Each failure goes to
 * the shared OnErrorResponse instance, and imv_verify_code keeps whatever image it showed before.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.core.ex.OnErrorResponse;

public class OemRegisterAndLoginActivity$3 implements Consumer<Throwable> {
    public final OemRegisterAndLoginActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemRegisterAndLoginActivity$3.class);
    }

    public OemRegisterAndLoginActivity$3(OemRegisterAndLoginActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorResponse.getInstance().accept(throwable);
    }
}
