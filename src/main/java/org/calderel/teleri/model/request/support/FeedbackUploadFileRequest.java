/*
 * Uploads one feedback attachment through uploadFeedbackFile. It hands the file to the upload
 * machinery through getFile and names the file in the parameters.
 */
package org.calderel.teleri.model.request.support;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.request.updown.UpDownListener;
import com.cyderen.sdk.core.net.request.updown.UploadRequest;

import java.io.File;
import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class FeedbackUploadFileRequest extends OemRequest implements UploadRequest {

    public File file;

    public FeedbackUploadFileRequest(File file) {
        // A null file becomes new File(""), so getName in getParams returns an empty string
        // instead of throwing a NullPointerException.
        this.file = file == null ? new File("") : file;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.support;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", getToken());
        params.put("timestamp", System.currentTimeMillis() + "");
        // Only the base name is sent, not the path; for /a/b/log.txt the parameter is log.txt.
        params.put("file_name", file.getName());
        return params;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public String getApiName() {
        return "uploadFeedbackFile";
    }

    @Override
    public UpDownListener getListener() {
        return null;
    }
}
