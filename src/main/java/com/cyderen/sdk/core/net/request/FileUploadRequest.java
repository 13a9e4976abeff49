package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.request.updown.UpDownListener;
import com.cyderen.sdk.core.net.request.updown.UploadRequest;
import com.j2c.enhance.SoLoad295726598;

import java.io.File;
import java.util.Map;

/**
 * Wraps one File for upload. The constructor stores its argument without checking, null included.
 */
@Deprecated
public class FileUploadRequest extends RequestA implements UploadRequest {
	/**
	 * Set only by the constructor in this class, but public, so callers can replace it.
	 */
	public File uploadFile;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileUploadRequest.class);
	}

	public FileUploadRequest(File uploadFile) {
		this.uploadFile = uploadFile;
	}

	@Override
	public native String getApiName();

	@Override
	public native Map getParams();

	@Override
	public native int getFileSize();

	@Override
	public native File getFile();

	@Override
	public native String getDataField();

	@Override
	public native UpDownListener getListener();
}
