/*
 * Process-wide holder of strings that the tracking wrapper records during init and reads back
 * later. One eager instance is reached through getInstance. Each field has a getter and a setter
 * that stores whatever it is given, with no checks. Every field starts as the empty string, so a
 * getter called before its setter returns "" rather than null. Only an explicit null passed to a
 * setter makes a getter return null.
 */
package cn.syroria.avsp.iovshare.track.util;

/** What the tracking wrapper learned at init (keys, package, versions). */
public class TrackConfig {
    /**
     * Created when the class loads, so getInstance never returns null and all callers share one
     * set of values.
     */
    private static final TrackConfig INSTANCE = new TrackConfig();
    private String imei = "";
    private String sdkVersionName = "";
    private String utDID = "";
    private String gatewayAppKey = "";
    private String pushKey = "";
    private String packageName = "";
    private String appVersionName = "";
    private String appName = "";
    private String trackKey = "";

    public static TrackConfig getInstance() {
        return INSTANCE;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public String getUtDID() {
        return utDID;
    }

    public void setUtDID(String utDID) {
        this.utDID = utDID;
    }

    public String getGatewayAppKey() {
        return gatewayAppKey;
    }

    public void setGatewayAppKey(String gatewayAppKey) {
        this.gatewayAppKey = gatewayAppKey;
    }

    public String getPushKey() {
        return pushKey;
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTrackKey() {
        return trackKey;
    }

    public void setTrackKey(String trackKey) {
        this.trackKey = trackKey;
    }
}
