/*
 * Confirm handler of the card type picker. It maps the chosen label to an index in the card types
 * array and stores that index as the fragment's type. It then relabels the number field and the
 * photo captions, clears the photos, switches panels and rechecks the next button.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.dialog.BmPickerViewPopupWindow;

public class BindCarVerifyIdentityFragment$14 implements BmPickerViewPopupWindow.OkOnClickListener {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$14.class);
    }

    public BindCarVerifyIdentityFragment$14(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    /** 选定证件类型：号码按它检查，身份证以外的证件要上传正面、反面和手持证件照 */
    @Override
    public void isOk(View view, String type) {
        int index = java.util.Arrays.asList(view.getResources().getStringArray(R.array.bindcar_card_types)).indexOf(type);
        // indexOf gives -1 for a label that is not in the array, and max clamps it to 0, the
        // resident ID type.
        BindCarVerifyIdentityFragment.access$2702(this$0, Math.max(index, 0));
        BindCarVerifyIdentityFragment.access$3100(this$0).setText(type);
        BindCarVerifyIdentityFragment.access$1400(this$0).setHint(index <= 0 ? view.getContext().getString(R.string.bindcar_id_hint)
                : view.getContext().getString(R.string.bindcar_card_no_hint, type));
        BindCarVerifyIdentityFragment.access$3200(this$0).setText(view.getContext().getString(R.string.bindcar_photo_front, type));
        BindCarVerifyIdentityFragment.access$3300(this$0).setText(view.getContext().getString(R.string.bindcar_photo_back, type));
        BindCarVerifyIdentityFragment.access$3400(this$0).setText(view.getContext().getString(R.string.bindcar_photo_holding, type));
        // Photos chosen for the previous type are cleared, together with their file ids.
        BindCarVerifyIdentityFragment.access$3500(this$0);
        // Index 0 or an unknown label shows panel 101; any other type shows panel 102.
        BindCarVerifyIdentityFragment.access$2600(this$0, index <= 0 ? this$0.VERIFY_ALI_ID : this$0.VERIFY_NOT_ALI_ID);
        // Runs last so the button reflects the photo rule of the newly chosen type.
        BindCarVerifyIdentityFragment.access$2400(this$0);
    }
}
