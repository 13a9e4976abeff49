/*
 * Click handler that MyUploadPictureView.setMyOnClickListener attaches to imv_fail. It forwards
 * each click as onFailImvClick.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class MyUploadPictureView$3 implements View.OnClickListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyUploadPictureView$3.class);
    }

    public final MyUploadPictureView pictureView;

    public MyUploadPictureView$3(MyUploadPictureView pictureView) {
        this.pictureView = pictureView;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, so clearing it turns clicks into no-ops.
        if (pictureView.myOnClickListener != null) {
            pictureView.myOnClickListener.onFailImvClick(v);
        }
    }
}
