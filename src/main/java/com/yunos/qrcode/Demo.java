/*
 * Decodes a QR code by running the native init, decode and release sequence, either on a bitmap
 * first turned into one gray byte per pixel or on raw YUV frame data. The decoded text is returned
 * only when the reported type is 1; otherwise the result is null.
 */
package com.yunos.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

/**
 * 
 * 只完成yuv图片和bitmap图片的数据二维码解析demo.具体各个平台上要考虑图像处理的问题.
 * 
 * 
 */
public class Demo {
	
	public static String decodeBitmap(Context paramContext,Bitmap bitmap){
		int pixels[] = new int[bitmap.getWidth() * bitmap.getHeight()];
		byte data_qrcode[] = new byte[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,bitmap.getWidth(), bitmap.getHeight());
		for (int i = 0; i < pixels.length; ++i) {

			int clr = pixels[i];
			int red = (clr & 0x00ff0000) >> 16; // 取高两位
			int green = (clr & 0x0000ff00) >> 8; // 取中两位
			int blue = clr & 0x000000ff; // 取低两位
			// Gray is the plain average of the three channels, and alpha is dropped: red 30, green
			// 60, blue 90 gives 60.
			int gray = (red + green + blue) / 3;
			data_qrcode[i] = (byte) gray;
		} 
		if (Decoder.qrcodeInit(paramContext)) {
			int[] type_return = new int[2];
			String str = Decoder.qrcodeDecode(data_qrcode, bitmap.getWidth(),bitmap.getHeight(), type_return);
			Log.d("dyb_jni", "result is " + str);
			Log.d("dyb_jni", "type is " + type_return[0]);
			Decoder.qrcodeRelease();
			// Release has already run by this point, so native state is freed whether or not the
			// result is accepted; a failed init also yields null.
			if(type_return[0] != 1){
				return null;
			}
			return str;
		}
		
		return null;
		
	}
	
	public static String decodeYuv(Context paramContext,byte[] data,int src_w,int src_h){
		if (Decoder.qrcodeInit(paramContext)) {
			int[] type_return = new int[2];
			// The frame bytes go to the decoder unchanged, with no gray conversion.
			String str = Decoder.qrcodeDecode(data, src_w, src_h, type_return);
			Log.d("dyb_jni", "result is " + str);
			Log.d("dyb_jni", "type is " + type_return[0]);
			Decoder.qrcodeRelease();
			if(type_return[0] != 1){
				return null;
			}
			return str;
		}
		return null;
	}
}
