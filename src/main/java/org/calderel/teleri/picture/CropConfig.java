/*
 * Crop settings: output size, 300 by 300 by default, and the destination Uri.
 */
package org.calderel.teleri.picture;

import android.net.Uri;

/**
 * 裁剪参数：输出宽高和保存位置
 */
public class CropConfig {
	public int outputX = 300;
	public int outputY = 300;
	public Uri outputUri;
}
