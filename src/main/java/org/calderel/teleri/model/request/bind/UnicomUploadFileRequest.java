/*
 * Uploads one file to the open API's encrypted attachment endpoint. It acts as an HttpRequest and
 * also implements UploadRequest, which supplies the file, a size value and a progress listener.
 * The host is chosen by the SDK's QA flag.
 */
package org.calderel.teleri.model.request.bind;

import android.util.ArrayMap;

import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.net.request.HttpRequest;
import com.cyderen.sdk.core.net.request.updown.UpDownListener;
import com.cyderen.sdk.core.net.request.updown.UploadRequest;

import java.io.File;
import java.util.Map;

public class UnicomUploadFileRequest extends HttpRequest implements UploadRequest {

    public File file;


    public UnicomUploadFileRequest(File file) {
        this.file = file;
    }

    @Override
    public String getPlatform() {
        return "ZXQ_C";
    }

    @Override
    public String getUrl() {
        if (BMSdkConfig.isQA()) {
            return "https://pre-rnr-open-api.cu-sc.com:19098/open-api";
        } else {
            return "https://rnr-open-api.cu-sc.com:19098/open-api";
        }
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public Map getParams() {
        // Returns an empty map rather than null, unlike the liveness code request, so callers
        // iterating the parameters get nothing to iterate.
        return new ArrayMap();
    }

    @Override
    public String getApiName() {
        return "/user-rnr-openapi/rnAuth/attachment/uploadEncrypt";

    }

    @Override
    public int getFileSize() {
        // A fixed 500 × 1024 = 512,000, returned whatever the actual length of the file.
        return 500 * 1024;
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    public UpDownListener getListener() {
        // No listener is supplied, so this request reports no upload progress.
        return null;
    }
}
