/*
 * Wraps the upload result so Gson can read it from the response object stored under the key named
 * in @SerializedName; data stays null when that key is absent.
 */
package com.cyderen.sdk.core.beans;

import com.google.gson.annotations.SerializedName;
import com.j2c.enhance.SoLoad295726598;

public class FileUploadData {
    @SerializedName("zebra_carcloud_openapi_file_upload_response")
    public FileUploadBean data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileUploadData.class);
    }

    public FileUploadData() {
    }

    public FileUploadBean getData() {
        return data;
    }

    public void setData(FileUploadBean data) {
        this.data = data;
    }
}
