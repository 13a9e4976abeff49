/*
 * Sends the request through Http.execute and turns the returned JSON array into a Resource,
 * reading only the first element and the first entry of its nested "fileData" list. Subclasses
 * supply the parameters; the API name is fixed here.
 */
package org.calderel.teleri.model.request.open;

import com.cyderen.sdk.core.net.Http;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.model.bean.Resource;

@NotProguard
public abstract class ResourceRequest extends RequestA{

    public String module = "";

    /**
     * An empty top-level array or any parsing failure gives a blank new Resource instead of an
     * exception; only an exception thrown by Http.execute itself reaches the caller.
     */
    public Resource getResource() throws Exception {
        String result = Http.execute(this);
        LogUtils.i("ResourceRequest result:", result);
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(result);
            if (jsonArray.length()>0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                int version = jsonObject.getInt("version");
                String module = jsonObject.getString("moduleName");
                // "fileData" holds a JSON array encoded as a string, so it is read with getString
                // and parsed a second time.
                JSONArray jsonArray1 = new JSONArray(jsonObject.getString("fileData"));
                JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                String url = jsonObject1.getString("url");
                String md5 = jsonObject1.getString("md5");

                Resource resource = new Resource();
                resource.setVersion(version);
                resource.getData().setUrl(url);
                resource.getData().setMd5(md5);
                resource.setModule(module);
                return resource;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Resource();
    }

    @Override
    public String getApiName() {
        return "zebra.resource.center.pull";
    }
}
