/*
 * Focusable popup filled from popup_photo_select, full width and as tall as its content, whose
 * take-photo, pick-photo and cancel buttons share one listener, which must tell them apart by view
 * id.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.calderel.teleri.R;

/**
 * 拍照、从相册选择、取消三个按钮的弹窗，点击交给调用方
 */
public class PhotoSelectPopup extends PopupWindow {

    public PhotoSelectPopup(Activity activity, View.OnClickListener listener) {
        super(View.inflate(activity, R.layout.popup_photo_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View v = getContentView();
        v.findViewById(R.id.btn_take_photo).setOnClickListener(listener);
        v.findViewById(R.id.btn_select_photo).setOnClickListener(listener);
        v.findViewById(R.id.btn_cancel).setOnClickListener(listener);
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
