/*
 * Closes the one-time personal-data guide overlay: a tap anywhere on it sets the activity's
 * overlay view to GONE. setMongoliaGuide attaches this listener only on the visit where the
 * overlay is shown.
 */
package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class MyInfoSettingsActivity$1 implements android.view.View.OnClickListener {
    public final /* synthetic */ MyInfoSettingsActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyInfoSettingsActivity$1.class);
    }

    @Override
    public void onClick(View v) {
        MyInfoSettingsActivity.access$000(this$0).setVisibility(View.GONE);
    }

    public MyInfoSettingsActivity$1(MyInfoSettingsActivity activity) {
        this.this$0 = activity;
    }
}
