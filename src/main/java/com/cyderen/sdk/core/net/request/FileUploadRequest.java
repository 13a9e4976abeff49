/*
 * Describes a file upload through RequestA. It gives the API name and the file name and size as
 * parameters, and exposes the file through UploadRequest with no listener.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.request.updown.UpDownListener;
import com.cyderen.sdk.core.net.request.updown.UploadRequest;
import com.j2c.enhance.SoLoad295726598;

import java.io.File;
import java.util.Map;

@Deprecated
public class FileUploadRequest extends RequestA implements UploadRequest {
	public File uploadFile;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileUploadRequest.class);
	}

	public FileUploadRequest(File uploadFile) {
		this.uploadFile = uploadFile;
	}

	@Override
	public String getApiName() {
		return "zebra.carcloud.openapi.file.upload";
	}

	@Override
	public Map getParams() {
		// The size parameter comes from getFileSize, so it matches the value reported to the
		// upload code.
		Map<String, String> params = new java.util.TreeMap<>();
		params.put("fileName", uploadFile.getName());
		params.put("fileSize", String.valueOf(getFileSize()));
		return params;
	}

	@Override
	public int getFileSize() {
		return (int) uploadFile.length();
	}

	@Override
	public File getFile() {
		return uploadFile;
	}

	@Override
	public String getDataField() {
		// Reuses the response wrapper key derived from the API name by findDataField.
		return findDataField();
	}

	@Override
	public UpDownListener getListener() {
		// Returns null, so this upload supplies no listener.
		return null;
	}
}
