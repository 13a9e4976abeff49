/*
 * Full-screen popup offering camera, gallery and cancel. Cancel dismisses it, while camera and
 * gallery go to one listener supplied by the caller.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.BasePopWindow;

public class FeedbackAddPhotoPopup extends BasePopWindow {
    public TextView tv_add_photo_for_camera;
    public TextView tv_add_photo_for_gallery;
    public Button tv_popup_cancel;

    public FeedbackAddPhotoPopup(Activity activity, View.OnClickListener listener) {
        super(activity);

        View contentView = View.inflate(activity, R.layout.popup_add_photo, null);
        tv_add_photo_for_camera = contentView.findViewById(R.id.tv_add_photo_for_camera);
        tv_add_photo_for_gallery = contentView.findViewById(R.id.tv_add_photo_for_gallery);
        tv_popup_cancel = contentView.findViewById(R.id.tv_popup_cancel);
        tv_popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both options share this listener, so it tells them apart by the clicked view's id. The
        // popup does not dismiss itself on either option.
        tv_add_photo_for_camera.setOnClickListener(listener);
        tv_add_photo_for_gallery.setOnClickListener(listener);

        setContentView(contentView);

        setWidth(-1);
        // -1 is MATCH_PARENT in both directions, so the popup covers its parent.
        setHeight(-1);
        fitPopupWindowOverStatusBar();
    }

    /**
     * Exposes the cancel button so callers can change it.
     */
    public Button getTv_popup_cancel() {
        return tv_popup_cancel;
    }
}
