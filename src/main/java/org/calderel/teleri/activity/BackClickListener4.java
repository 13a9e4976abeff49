package org.calderel.teleri.activity;

import android.view.View;

/**
 * 更换淘宝账号验证页的返回：关闭本页
 */
class BackClickListener4 implements View.OnClickListener {
    private final ModifyTaobaoCheckZXQActivity activity;

    BackClickListener4(ModifyTaobaoCheckZXQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
