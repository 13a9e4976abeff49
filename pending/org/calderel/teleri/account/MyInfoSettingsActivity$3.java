package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.ModifyHeadPopWindow;

/**
 * Receives imgUrl through ModifyHeadPopWindow's update callback. this$0 is the owning activity.
 */
public class MyInfoSettingsActivity$3 implements ModifyHeadPopWindow.OnUpdateListener {
    public final /* synthetic */ MyInfoSettingsActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyInfoSettingsActivity$3.class);
    }

    @Override
    public native void onUpdate(String imgUrl);

    public MyInfoSettingsActivity$3(MyInfoSettingsActivity activity) {
        this.this$0 = activity;
    }
}
