/*
 * Confirm-button listener for BindCarActivationActivity: a click reports "ACTIVATE_CONFIRM" to
 * Router under the activity's route listener id, read through access$000, and then finishes the
 * activity.
 */
package org.calderel.teleri.login;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class BindCarActivationActivity$1 implements View.OnClickListener {
    public final BindCarActivationActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarActivationActivity$1.class);
    }

    public BindCarActivationActivity$1(BindCarActivationActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        // 确认激活：结果交回路由的 listener
        org.calderel.teleri.core.route.Router.onResult(BindCarActivationActivity.access$000(this$0), "ACTIVATE_CONFIRM");
        // Back press follows the same order, reporting first and finishing second, only with
        // "ACTIVATE_CANCEL".
        this$0.finish();
    }
}
