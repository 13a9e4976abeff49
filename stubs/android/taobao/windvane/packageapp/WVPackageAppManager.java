// Stand-in for WindVane hybrid SDK (not served by any registry): offline package manager; with no packages bundled, pages always load from the network.
package android.taobao.windvane.packageapp;

import android.content.Context;

public class WVPackageAppManager {
    private static final WVPackageAppManager INSTANCE = new WVPackageAppManager();
    public Context context;

    public static WVPackageAppManager getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx, boolean mainProcess) {
        context = ctx;
    }
}
