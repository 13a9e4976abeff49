/*
 * Success callback for the image-code request made in loginGetHumanIdentify. Each bitmap it
 * receives replaces the image in imv_verify_code. It reaches that field through the static
 * accessor access$000 because the field belongs to the outer activity.
 */
package org.calderel.teleri.bindcar;

import android.graphics.Bitmap;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class OemRegisterAndLoginActivity$2 implements Consumer<Bitmap> {
    public final OemRegisterAndLoginActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemRegisterAndLoginActivity$2.class);
    }

    public OemRegisterAndLoginActivity$2(OemRegisterAndLoginActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void accept(Bitmap s) throws Exception {
        OemRegisterAndLoginActivity.access$000(this$0).setImageBitmap(s);
    }
}
