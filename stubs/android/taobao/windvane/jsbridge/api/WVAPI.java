// Stand-in for WindVane hybrid SDK (not served by any registry): registers the built-in plugins; the stand-in has none.
package android.taobao.windvane.jsbridge.api;

public class WVAPI {
    public static void setup() {
    }
}
