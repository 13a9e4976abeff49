/*
 * Success handler for the nickname update: it writes the new nickname to the cached account and
 * saves it when that account is a UserInfoA, records it in newNick, shows a success toast, and
 * returns it under the "nickName" extra with RESULT_OK before finishing.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.R;
import android.content.Intent;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ModifyNicknameActivity$4 implements Consumer<String> {
    public final ModifyNicknameActivity this$0;
    public final String val$nickNameStr;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyNicknameActivity$4.class);
    }

    public ModifyNicknameActivity$4(ModifyNicknameActivity activity, String nickNameStr) {
        this$0 = activity;
        val$nickNameStr = nickNameStr;
    }

    @Override
    public void accept(String result) throws Exception {
        // 服务端已保存，本地账号同步新昵称，再把它交回个人信息页
        if (Framework.getAccount("A") instanceof UserInfoA) {
            UserInfoA account = (UserInfoA) Framework.getAccount("A");
            account.setNick(val$nickNameStr);
            account.saveToSP();
        }
        // This handler does not close the loading dialog; that is left to the Action
        // ModifyNicknameActivity$6, passed as the third subscribe argument.
        ModifyNicknameActivity.access$102(this$0, val$nickNameStr);
        ModifyNicknameActivity.access$500(this$0, R.string.save_success);
        this$0.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("nickName", val$nickNameStr));
        this$0.finish();
    }
}
