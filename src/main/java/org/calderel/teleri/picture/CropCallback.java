/*
 * Host side of image cropping: it supplies the activity and the settings, and receives the result
 * and the end of the crop.
 */
package org.calderel.teleri.picture;

import android.app.Activity;
import android.net.Uri;

/**
 * 裁剪图片的宿主：提供界面和裁剪参数，接收裁剪结果
 */
public interface CropCallback {
	void onCropUriReady(Uri uri);

	/**
	 * ImageCropHelper calls this only for file-scheme results.
	 */
	void onCropPathReady(String path);

	Activity getHostActivity();

	CropConfig getCropConfig();

	void onCropFinished();
}
