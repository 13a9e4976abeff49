/*
 * Click handler that MyUploadPictureView.setMyOnClickListener attaches to imv_show. It forwards
 * each click as onShowImvClick.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class MyUploadPictureView$1 implements View.OnClickListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyUploadPictureView$1.class);
    }

    public final MyUploadPictureView pictureView;

    public MyUploadPictureView$1(MyUploadPictureView pictureView) {
        this.pictureView = pictureView;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, so clearing it turns clicks into no-ops.
        if (pictureView.myOnClickListener != null) {
            pictureView.myOnClickListener.onShowImvClick(v);
        }
    }
}
