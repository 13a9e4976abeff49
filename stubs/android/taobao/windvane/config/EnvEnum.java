// Stand-in for WindVane hybrid SDK (not served by any registry): server environment.
package android.taobao.windvane.config;

public enum EnvEnum {
    ONLINE, PRE, DAILY
}
