package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

/**
 * Receives the upload view's three click callbacks: default, fail and show. The fail one is still
 * native; all act through this$0.
 */
public class BindCarVerifyVehiclesFragment$7 implements MyUploadPictureView.MyOnClickListener {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$7.class);
    }

    public BindCarVerifyVehiclesFragment$7(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    /** 空格：拍照或从相册选行驶证照片 */
    @Override
    public void onDefaultImvClick(final View view) {
        BindCarVerifyVehiclesFragment.access$200(this$0);
    }

    @Override
    public native void onFailImvClick(final View view);

    /** 已选的照片：照片弹窗（查看、删除） */
    @Override
    public void onShowImvClick(final View view) {
        BindCarVerifyVehiclesFragment.access$500(this$0);
    }
}
