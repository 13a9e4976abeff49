/*
 * Binds to the native yunosqrcode library, which is loaded once when the class initializes, and
 * exposes its init, decode and release calls, which Demo runs in that order.
 */
package com.yunos.qrcode;

import android.content.Context;
import android.util.Log;

import com.libs.zxing.Constant;

public class Decoder {

	static {
		System.loadLibrary("yunosqrcode");
		Log.d(Constant.TAG, "load success");
	}
	
	static public native boolean qrcodeInit(Context context);
	static public native String qrcodeDecode(byte[] data,int width,int height,int[] type_return);
	static public native void qrcodeRelease();
}
