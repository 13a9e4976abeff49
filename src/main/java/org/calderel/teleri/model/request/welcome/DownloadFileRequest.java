/*
 * Describes a file download in the welcome business type: getParams sends the token, a timestamp
 * and the file id to downLoadFile, while getPath and getFileName return the path and filename
 * supplied at construction for the DownloadRequest side.
 */
package org.calderel.teleri.model.request.welcome;

import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.request.updown.DownloadRequest;
import com.cyderen.sdk.core.net.request.updown.UpDownListener;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class DownloadFileRequest extends OemRequest implements DownloadRequest {
    public String path;
    public String filename;
    public String fileId;

    public DownloadFileRequest(String path, String filename, String fileId) {
        this.path = path;
        this.filename = filename;
        this.fileId = fileId;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.welcome;
    }

    @Override
    public Map getParams() {
        // A HashMap here, unlike the ArrayMap used by the sibling requests; the timestamp is a
        // millisecond string.
        Map map = new HashMap();
        map.put("token", getToken());
        map.put("timestamp", System.currentTimeMillis() + "");
        map.put("id", fileId);
        return map;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getFileName() {
        return filename;
    }

    @Override
    public String getApiName() {
        return "downLoadFile";
    }

    /**
     * Returns null, so this request carries no UpDownListener of its own.
     */
    @Override
    public UpDownListener getListener() {
        return null;
    }
}
