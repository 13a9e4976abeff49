// Stand-in for the ZXing Barcode Scanner app's capture handler (not served by any registry): there are no camera frames to decode, so it only shows the viewfinder and takes the activity's messages.
package com.google.zxing.client.android.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.view.ViewfinderView;

import java.util.Collection;
import java.util.Map;

public class CaptureActivityHandler extends Handler {

    public CaptureActivityHandler(Activity activity, Collection<BarcodeFormat> decodeFormats,
            Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager,
            ViewfinderView viewfinderView) {
        super(Looper.getMainLooper());
        viewfinderView.drawViewfinder();
    }

    /** Drops every queued message; nothing is posted afterwards. */
    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
