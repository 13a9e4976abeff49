/*
 * Click handler that MyUploadPictureView.setMyOnClickListener attaches to imv_default. It forwards
 * each click as onDefaultImvClick.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class MyUploadPictureView$2 implements View.OnClickListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyUploadPictureView$2.class);
    }

    public final MyUploadPictureView pictureView;

    public MyUploadPictureView$2(MyUploadPictureView pictureView) {
        this.pictureView = pictureView;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, so clearing it turns clicks into no-ops.
        if (pictureView.myOnClickListener != null) {
            pictureView.myOnClickListener.onDefaultImvClick(v);
        }
    }
}
