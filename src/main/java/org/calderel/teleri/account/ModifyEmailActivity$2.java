/*
 * Success handler for the email update request: it closes the loading dialog, stores the new email
 * on the cached account when that account is a UserInfoA, shows a success toast, and returns the
 * email to the caller under the "email" extra with RESULT_OK before finishing.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.R;
import android.content.Intent;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ModifyEmailActivity$2 implements Consumer<String> {
    public final ModifyEmailActivity this$0;
    public final String val$email;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyEmailActivity$2.class);
    }

    public ModifyEmailActivity$2(ModifyEmailActivity activity, String email) {
        this$0 = activity;
        val$email = email;
    }

    @Override
    public void accept(String result) throws Exception {
        this$0.closeLoadingDialog();
        // The cached account is written only if it is a UserInfoA; otherwise it is left as it was,
        // but the result is still returned.
        if (Framework.getAccount("A") instanceof UserInfoA) {
            UserInfoA account = (UserInfoA) Framework.getAccount("A");
            account.setEmail(val$email);
            account.saveToSP();
        }
        ModifyEmailActivity.access$500(this$0, R.string.save_success);
        this$0.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("email", val$email));
        this$0.finish();
    }
}
