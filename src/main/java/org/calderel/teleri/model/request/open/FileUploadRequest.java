/*
 * Describes a file upload for the SDK's UploadRequest contract. The upload layer receives the file
 * through getFile. getParams returns null, so this class supplies no form parameters. getFileSize
 * reports 0 and getListener returns null, whatever the file.
 */
package org.calderel.teleri.model.request.open;

import com.cyderen.sdk.core.net.request.updown.UpDownListener;
import com.cyderen.sdk.core.net.request.updown.UploadRequest;

import java.io.File;
import java.util.Map;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * FileUploadRequest：服务器文件上传
 */

@NotProguard
public class FileUploadRequest extends RequestA implements UploadRequest{

    public File uploadFile;

    public FileUploadRequest(File uploadFile) {
        this.uploadFile = uploadFile;
    }

    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.openapi.file.upload";
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public File getFile() {
        return  uploadFile;
    }

    @Override
    public int getFileSize() {
        return 0;
    }

    @Override
    public UpDownListener getListener() {
        return null;
    }
}
