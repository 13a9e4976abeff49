// Stand-in for the car service's back end, account settings side: the password and picture
// code check before the account's phone number is changed; the authorisation manager's page.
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
        // the authorisation manager's page (GET /sign?version=..): it asks the app for its data
        // through the page's "webview" bridge and shows the device it runs on
        a.on("sign", c -> new BackendServer.Raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>授权管理</title></head><body><h3>授权管理</h3><p>版本 " + c.s("version").replaceAll("[^0-9.]", "")
                + "</p><p id=\"client\"></p><script>try{document.getElementById('client').textContent='本机：'"
                + "+JSON.parse(window.webview.getNativeData()).clientId;}catch(e){}</script></body></html>"));
    }
}
