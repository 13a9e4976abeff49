/*
 * Listens to ModifyHeadPopWindow and gets the new avatar URL after an update. It marks the
 * activity as changed and then reloads the head image from that URL.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.ModifyHeadPopWindow;

public class MyInfoSettingsActivity$3 implements ModifyHeadPopWindow.OnUpdateListener {
    public final /* synthetic */ MyInfoSettingsActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyInfoSettingsActivity$3.class);
    }

    @Override
    public void onUpdate(String imgUrl) {
        // 头像已上传并写入资料，回到个人中心时需要刷新
        MyInfoSettingsActivity.access$202(this$0, true);
        // Reloads right away from the returned URL rather than waiting for onResume, whose
        // initData reads the photo URL from the cached account.
        MyInfoSettingsActivity.access$300(this$0, imgUrl);
    }

    public MyInfoSettingsActivity$3(MyInfoSettingsActivity activity) {
        this.this$0 = activity;
    }
}
