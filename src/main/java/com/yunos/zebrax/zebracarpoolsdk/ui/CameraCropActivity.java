/*
 * Starts the system camera with an output URI for the chosen file, then reports back to the
 * caller. startCameraActivity uses the type as both the extra and the request code. onCreate maps
 * the type to a path and launches the capture. onActivityResult answers RESULT_CAPTURED with the
 * path only when the camera succeeded and the file is not empty; otherwise it answers
 * RESULT_CANCELED, and in both cases it finishes.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.yunos.zebrax.zebracarpoolsdk.utils.AuthUtil;

import java.io.File;

/**
 * Photographs a licence page or the car with the phone's camera into the file of its kind
 * (1-4 the licence pages, 5 the secondary licence, 6 the car) and answers 501 with "image_path".
 */
public class CameraCropActivity extends Activity {
    public static final int RESULT_CAPTURED = 501;
    private static final String[] PATHS = {AuthUtil.DRIVER_LICENSE_FRONT_PIC, AuthUtil.DRIVER_LICENSE_BACK_PIC,
            AuthUtil.VEHICLE_LICENSE_FRONT_PIC, AuthUtil.VEHICLE_LICENSE_BACK_PIC, AuthUtil.VEHICLE_LICENSE_SUB_PIC,
            AuthUtil.CAR_PIC};
    private String mPath;

    public static void startCameraActivity(Activity activity, int type) {
        activity.startActivityForResult(new Intent(activity, CameraCropActivity.class).putExtra("type", type), type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 1);
        // Out-of-range types are clamped to the 6 entries: 0 maps to the first path and 9 maps to
        // the last.
        mPath = PATHS[Math.max(1, Math.min(type, PATHS.length)) - 1];
        File file = new File(mPath);
        file.getParentFile().mkdirs();
        // The file is shared through the app's FileProvider with write permission so that the
        // camera app can fill it.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // After a recreation the capture is already running, so it is not launched again; mPath is
        // still recomputed above.
        if (savedInstanceState == null) {
            startActivityForResult(capture, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && new File(mPath).length() > 0) {
            setResult(RESULT_CAPTURED, new Intent().putExtra("image_path", mPath));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
