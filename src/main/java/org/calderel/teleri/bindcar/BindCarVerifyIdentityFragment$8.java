/*
 * Click handling for the hand-held photo slot, index 2. An empty slot opens the add-photo popup
 * for slot 2, and an uploaded slot opens the photo viewer with imv_third_people_id. The click on
 * the failed state is native.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class BindCarVerifyIdentityFragment$8 implements MyUploadPictureView.MyOnClickListener {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$8.class);
    }

    public BindCarVerifyIdentityFragment$8(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    /** 空格：拍照或从相册选一张手持证件照 */
    @Override
    public void onDefaultImvClick(View v) {
        // Sets slot 2 before the popup opens, so prepareToUploadPhoto later fills the hand-held
        // cell and mPicList entry 2.
        BindCarVerifyIdentityFragment.access$1302(this$0, 2);
        BindCarVerifyIdentityFragment.access$1500(this$0);
    }

    @Override
    public native void onFailImvClick(View v);

    /** 已上传的照片：照片弹窗（查看、删除） */
    @Override
    public void onShowImvClick(View v) {
        BindCarVerifyIdentityFragment.access$1700(this$0, 2, BindCarVerifyIdentityFragment.access$2200(this$0));
    }
}
