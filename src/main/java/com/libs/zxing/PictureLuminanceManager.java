/*
 * Measures the brightness of camera preview frames and reports, through a listener, the latest
 * average brightness and whether the environment is dark. getInstance lazily creates one shared
 * instance. start turns sampling on, pause turns it off, and stop also drops the listener. Frames
 * handed to parsePreviewLight are sampled at most once per waitScanTime milliseconds. Each result
 * goes into a four-slot ring buffer, and dark is reported only when every slot is at or below
 * darkValue.
 */
package com.libs.zxing;

import android.os.Handler;
import android.util.Log;

/**
 * 计算图片灰度
 */

public class PictureLuminanceManager {

    public static final String TAG = PictureLuminanceManager.class.getSimpleName();
    public PictureLuminanceListener pictureLuminanceListener;

    public long lastRecordTime = System.currentTimeMillis();
    public int darkIndex = 0;
    /**
     * Starting at 255 keeps dark from being reported until four dark samples have replaced these
     * values.
     */
    public long[] darkList = {255, 255, 255, 255};
    public int waitScanTime = 300;
    public int darkValue = 60;

    public static PictureLuminanceManager pictureLuminanceManager;

    public static PictureLuminanceManager getInstance() {
        if (pictureLuminanceManager == null) {
            pictureLuminanceManager = new PictureLuminanceManager();
        }
        return pictureLuminanceManager;
    }

    /**
     * 是否需要解析灰度数据
     */
    public boolean needParse = false;

    /**
     * 解析相机数据获取灰度值
     * @param data
     * @param srcWidth
     * @param srcHeight
     */
    public void parsePreviewLight(byte[] data, int srcWidth, int srcHeight) {
        if (!needParse) return;
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastRecordTime < waitScanTime) {
            return;
        }
        lastRecordTime = nowTime;
        long cameraLight = 0;
        long sum = 0;
        long area = srcWidth * srcHeight;
        // Only frames whose length is 1.5 times width times height, the size of a YUV 4:2:0 frame
        // whose first area bytes are luma, are measured; others are silently skipped.
        if (Math.abs(data.length - area * 1.5F) < 0.00001F) {
            int step = 10;
            // Every tenth luma byte is sampled; 640x480 gives area 307200 and 30720 samples.
            for (int i = 0; i < area; i += step) {
                sum += data[i] & 0xffL;
            }
            cameraLight = sum / (area / step);
            // Wraps the write position so the buffer keeps only the four most recent averages.
            darkIndex %= darkList.length;
            darkList[darkIndex] = cameraLight;
            darkIndex++;
            boolean isDarkEnv = true;
            for (int j = 0; j < darkList.length; j++) {
                if (darkList[j] > darkValue) {
                    isDarkEnv = false;
                    break;
                }
            }
            Log.d(TAG, "摄像头环境亮度为 ： " + cameraLight + ".isDarkEnv:" + isDarkEnv);
            final boolean finalIsDarkEnv = isDarkEnv;
            final long finalCameraLight = cameraLight;
            // The post runs the callback through the looper of the thread that called this method.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (pictureLuminanceListener != null) {
                        pictureLuminanceListener.onLuminanceChanged(finalCameraLight, finalIsDarkEnv);
                    }
                }
            });
        }
    }

    public void start() {
        needParse = true;
    }

    public void pause() {
        needParse = false;
    }

    public void stop() {
        needParse = false;
        pictureLuminanceListener = null;
    }


    public void setDarkValue(int darkValue) {
        this.darkValue = darkValue;
    }

    public void setPictureLuminanceListener(PictureLuminanceListener pictureLuminanceListener) {
        this.pictureLuminanceListener = pictureLuminanceListener;
    }
}
