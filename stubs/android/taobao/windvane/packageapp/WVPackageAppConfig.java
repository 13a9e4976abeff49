// Stand-in for WindVane hybrid SDK (not served by any registry): offline package configuration (no packages are bundled).
package android.taobao.windvane.packageapp;

public class WVPackageAppConfig {
}
