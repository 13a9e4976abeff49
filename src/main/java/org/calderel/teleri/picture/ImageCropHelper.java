/*
 * Routes the crop screen's result to a CropCallback and remembers the last cropped Uri.
 */
package org.calderel.teleri.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 把裁剪界面返回的结果交给宿主：成功时先给 Uri（和本地路径），最后总是通知裁剪结束
 */
public class ImageCropHelper {
	public static final int REQUEST_CROP = 127;

	public static void handleActivityResult(CropCallback callback, int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CROP) return;
		if (resultCode == Activity.RESULT_OK) {
			CropConfig config = callback.getCropConfig();
			// The configured output Uri wins; the returned intent's data is used only when there
			// is none.
			Uri uri = config != null && config.outputUri != null ? config.outputUri
					: data != null ? data.getData() : null;
			if (uri != null) {
				croppedResult = uri;
				callback.onCropUriReady(uri);
				if ("file".equals(uri.getScheme())) callback.onCropPathReady(uri.getPath());
			}
		}
		// This runs for cancelled or empty results too, but not for other request codes.
		callback.onCropFinished();
	}


	// 年检界面用到的：最近一次裁剪得到的图片
	private static Uri croppedResult;

	public static Uri getCroppedResult() {
		return croppedResult;
	}
}
