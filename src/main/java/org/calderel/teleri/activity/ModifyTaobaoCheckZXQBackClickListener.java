/*
 * Click handler for the back control on the account-change check page; it finishes the activity.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * 更换淘宝账号验证页的返回：关闭本页
 */
class ModifyTaobaoCheckZXQBackClickListener implements View.OnClickListener {
    private final ModifyTaobaoCheckZXQActivity activity;

    ModifyTaobaoCheckZXQBackClickListener(ModifyTaobaoCheckZXQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
