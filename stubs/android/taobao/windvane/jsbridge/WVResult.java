// Stand-in for WindVane hybrid SDK (not served by any registry): result data of a bridge call, as JSON.
package android.taobao.windvane.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class WVResult {
    private final JSONObject json = new JSONObject();

    public void addData(String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : JSONObject.wrap(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setRet(String ret) {
        addData("ret", ret);
    }

    public String toJsonString() {
        return json.toString();
    }
}
