// Stand-in for the car service's back end: the app release it offers to zebra.ycc.app.checkversion
// (the newest version it keeps; tests publish a newer one with BackendServer.release()).
package standin.backend;

import static standin.backend.BackendServer.m;

import standin.backend.BackendServer.Call;

public final class AppRelease {
    public volatile String version = "1.0.0", size = "0", remark = "", url = "";
    public volatile int versionCode = 1, isForce = 0;

    Object answer(Call c) {
        int asked;
        try {
            asked = Integer.parseInt(c.s("versionCode"));
        } catch (NumberFormatException e) {
            asked = 0;
        }
        return m("needUpgrade", versionCode > asked, "packageName", c.s("packageName"), "version", version,
                "versionCode", versionCode, "size", size, "remark", remark, "url", url, "isForce", isForce);
    }
}
