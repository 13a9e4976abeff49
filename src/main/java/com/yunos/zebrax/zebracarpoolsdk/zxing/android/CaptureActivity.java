/*
 * On creation the activity opens a chooser for any image, and on return decodes a QR code from the
 * chosen image with ZXing. Decoded text is returned with RESULT_OK under the extra "codedContent".
 * A failed decode shows a toast, and a cancelled or empty pick finishes with no result set, which
 * callers receive as RESULT_CANCELED.
 */
package com.yunos.zebrax.zebracarpoolsdk.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;

/**
 * Reads the QR code of the car device: the user takes or picks a photo of it, the code is decoded
 * and handed back as "codedContent".
 */
public class CaptureActivity extends Activity {
    private static final int REQUEST_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(Intent.createChooser(pick, "拍摄或选择二维码图片"), REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String content = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Any failure opening the stream, decoding the image or finding a code lands in the
            // catch, including a null bitmap from an unreadable file.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                content = decode(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                content = null;
            }
            if (content == null) Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
        }
        if (content != null) setResult(RESULT_OK, new Intent().putExtra("codedContent", content));
        finish();
    }

    static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Copies all w*h ARGB pixels row by row; a 1000×1000 image needs a four-million-int array.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
