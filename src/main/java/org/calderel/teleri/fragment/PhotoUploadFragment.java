/*
 * Shows the step name above a photo, with both views built in code. The photo Uri can arrive
 * through setImage before or after onCreateView. It is kept in a field and applied by whichever of
 * the two runs second, so the picture appears either way.
 */
package org.calderel.teleri.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验车第一步“上传照片”：显示步骤名和裁剪好的照片
 */
public class PhotoUploadFragment extends BaseStepFragment {
    private ImageView photo;
    private Uri image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(inflater.getContext());
        name.setText(stepName());
        page.addView(name);
        photo = new ImageView(inflater.getContext());
        page.addView(photo);
        if (image != null) photo.setImageURI(image);
        return page;
    }

    /** 裁剪界面返回的照片；界面还没建好时先记下，建好后显示 */
    public void setImage(Uri image) {
        this.image = image;
        // A null Uri leaves the current picture on screen but clears the stored field, so a
        // rebuilt view starts without a photo.
        if (photo != null && image != null) photo.setImageURI(image);
    }
}
