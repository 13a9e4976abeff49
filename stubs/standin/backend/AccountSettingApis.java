// Stand-in for the car service's back end, account settings side (part P03): the password and picture
// code check before the account's phone number is changed.
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.Apis.User;
import standin.backend.BackendServer.Fail;

import java.util.UUID;

final class AccountSettingApis {
    AccountSettingApis(Apis a) {
        // the picture code (humanIdentify, kept like an SMS code) and the account's password
        a.on("authByPassword", c -> {
            User u = a.me(c);
            a.checkSms(u.mobile, c.s("vcode"));
            if (u.password.isEmpty() || !u.password.equals(c.s("password"))) throw new Fail(14031, "密码错误，请重新输入");
            return m("dupcode", UUID.randomUUID().toString().replace("-", ""));
        });
    }
}
