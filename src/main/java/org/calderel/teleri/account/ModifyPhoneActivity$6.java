/*
 * Success handler for the mobile change: it closes the loading dialog, writes the activity's
 * phoneNumber to the cached account and saves it when that account is a UserInfoA, shows a success
 * toast, and then finishes with RESULT_OK through myFinish.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.R;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ModifyPhoneActivity$6 implements Consumer<String> {
    public final ModifyPhoneActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneActivity$6.class);
    }

    public ModifyPhoneActivity$6(ModifyPhoneActivity activity) {
        this$0 = activity;
    }

    @Override
    public void accept(String result) throws Exception {
        this$0.closeLoadingDialog();
        if (Framework.getAccount("A") instanceof UserInfoA) {
            UserInfoA account = (UserInfoA) Framework.getAccount("A");
            // phoneNumber is read from the activity at this point rather than passed in with the
            // request.
            account.setMobile(ModifyPhoneActivity.access$100(this$0));
            account.saveToSP();
        }
        ModifyPhoneActivity.access$900(this$0, R.string.modify_phone_number_success);
        ModifyPhoneActivity.access$800(this$0);
    }
}
