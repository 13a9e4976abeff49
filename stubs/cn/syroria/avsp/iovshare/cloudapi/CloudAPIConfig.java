// Stand-in for the carpool service's client SDK (cloudapi): the scheme and security settings the client uses.
package cn.syroria.avsp.iovshare.cloudapi;

public class CloudAPIConfig {
    public static final String SCHEMA_HTTP = "http";
    public static final String SCHEMA_HTTPS = "https";
    static String schema = SCHEMA_HTTPS;
    static String authCode = "";

    public static void setHttpSchema(String s) {
        schema = s;
    }

    public static void setSecurityInfo(String code, int env) {
        authCode = code;
    }
}
