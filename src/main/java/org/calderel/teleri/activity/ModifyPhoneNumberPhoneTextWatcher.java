/*
 * Keeps the change-phone page in step with the new-number field: each edit stores the trimmed
 * number, shows or hides the clear image, and asks the activity to update its save button.
 */
package org.calderel.teleri.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 修改手机号：记下新号码，有内容时显示清除按钮，刷新保存按钮
 */
class ModifyPhoneNumberPhoneTextWatcher implements TextWatcher {
    private final ModifyPhoneNumberActivity activity;

    ModifyPhoneNumberPhoneTextWatcher(ModifyPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.phoneNumber = s.toString().trim();
        // The clear image follows the untrimmed length while phoneNumber is trimmed, so spaces
        // alone still show the image.
        activity.clearNumberImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.updateSaveButton();
    }
}
