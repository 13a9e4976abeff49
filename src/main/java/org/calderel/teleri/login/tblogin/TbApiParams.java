/*
 * Holds an API name and key/value parameters through native methods; mParamsMap starts as an empty
 * HashMap for each instance, so every TbApiParams has its own map.
 */
package org.calderel.teleri.login.tblogin;

import com.j2c.enhance.SoLoad295726598;

import java.util.HashMap;
import java.util.Map;

public class TbApiParams {
    public Map<String, String> mParamsMap = new HashMap<>();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TbApiParams.class);
    }

    public native void setApi(String apiname);

    public native void addParm(String key, String value);

    public native Map<String, String> getParams();

    public native String getPlainData();
}
