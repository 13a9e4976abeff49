/*
 * Receives the avatar image once loading finishes and puts the bitmap into the activity's head
 * image view. It is created by loadHeadView for each load request.
 */
package org.calderel.teleri.account;

import android.graphics.Bitmap;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.utils.glide.listener.SimpleLoadListener;

public class MyInfoSettingsActivity$2 extends SimpleLoadListener<Bitmap> {
    public final /* synthetic */ MyInfoSettingsActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyInfoSettingsActivity$2.class);
    }

    @Override
    public void onCompleted(Bitmap resource) {
        // A null bitmap is skipped, so the view keeps whatever it already shows instead of being
        // cleared.
        if (resource != null) {
            MyInfoSettingsActivity.access$100(this$0).setImageBitmap(resource);
        }
    }

    public MyInfoSettingsActivity$2(MyInfoSettingsActivity activity) {
        this.this$0 = activity;
    }
}
