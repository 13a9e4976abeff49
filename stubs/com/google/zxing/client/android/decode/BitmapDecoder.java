// Stand-in for the ZXing Barcode Scanner app's picture decoder (not served by any registry): decodes a barcode from a Bitmap with zxing core.
package com.google.zxing.client.android.decode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class BitmapDecoder {
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public BitmapDecoder(Context context) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    /** The barcode found in bitmap, or null when there is none. */
    public Result getRawResult(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // as the scanner app tries a picture: local then global thresholds, then as a bare code
        // (a code drawn edge to edge, with little or no quiet zone)
        Result result = decode(new BinaryBitmap(new HybridBinarizer(source)), false);
        if (result == null) result = decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), false);
        if (result == null) result = decode(new BinaryBitmap(new HybridBinarizer(source)), true);
        return result;
    }

    private Result decode(BinaryBitmap binary, boolean pure) {
        Map<DecodeHintType, Object> h = new EnumMap<>(hints);
        if (pure) h.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        try {
            return reader.decode(binary, h);
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
