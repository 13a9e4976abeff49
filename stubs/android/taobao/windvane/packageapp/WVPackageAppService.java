// Stand-in for WindVane hybrid SDK (not served by any registry): holds the offline package configuration.
package android.taobao.windvane.packageapp;

public class WVPackageAppService {
    public static WVPackageAppConfig config;

    public static void registerWvPackageAppConfig(WVPackageAppConfig packageAppConfig) {
        config = packageAppConfig;
    }
}
