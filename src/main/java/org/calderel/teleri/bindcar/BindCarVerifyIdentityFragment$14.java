package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.BmPickerViewPopupWindow;

/**
 * Handles the OK button of a BmPickerViewPopupWindow and receives the chosen type string along
 * with the view.
 */
public class BindCarVerifyIdentityFragment$14 implements BmPickerViewPopupWindow.OkOnClickListener {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$14.class);
    }

    public BindCarVerifyIdentityFragment$14(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public native void isOk(View view, String type);
}
