package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * val$nickNameStr is the nickname captured when this consumer was built, not any later edit-box
 * value.
 */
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
    public native void accept(String result) throws Exception;
}
