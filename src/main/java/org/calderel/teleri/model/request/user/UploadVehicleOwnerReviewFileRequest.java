/*
 * Uploads a file for the user-domain "uploadVehicleOwnerReviewFile" call of an OEM. It also
 * implements UploadRequest, so the upload layer can ask it for the file, a size value and a
 * listener. The form fields are token, timestamp and, if non-empty, file_name.
 */
package org.calderel.teleri.model.request.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.request.updown.UpDownListener;
import com.cyderen.sdk.core.net.request.updown.UploadRequest;

import java.io.File;
import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class UploadVehicleOwnerReviewFileRequest extends OemRequest implements UploadRequest {
    public File uploadFile;
    public String file_name;

    /**
     * file and name are stored as given, with no check that the file exists.
     */
    public UploadVehicleOwnerReviewFileRequest(String oemcode, File file, String name) {
        setOemCode(oemcode);
        uploadFile = file;
        file_name = name;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public String getApiName() {
        return "uploadVehicleOwnerReviewFile";
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new ArrayMap<>();
        map.put("token", getToken());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(file_name))
            map.put("file_name", file_name);
        return map;
    }

    @Override
    public int getFileSize() {
        // A fixed 512000 (500 × 1024) is returned, independent of uploadFile's actual length.
        return 500*1024;
    }

    @Override
    public File getFile() {
        return uploadFile;
    }

    @Override
    public UpDownListener getListener() {
        // No listener is supplied, so callers receive null here.
        return null;
    }

}
