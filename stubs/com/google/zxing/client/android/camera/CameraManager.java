// Stand-in for the ZXing Barcode Scanner app's camera code (not served by any registry): no camera is driven; it tracks open/torch/zoom and computes the scan frame from the screen size.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static final int MIN_FRAME = 240;
    private static final int MAX_FRAME = 1200;
    private static final int MAX_ZOOM = 10;

    private final Context context;
    private boolean open;
    private boolean torch;
    private int zoom;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        open = true;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void closeDriver() {
        open = false;
        torch = false;
        zoom = 0;
    }

    /** A centred square, 5/8 of the shorter screen side (kept within 240..1200 px); null while closed. */
    public synchronized Rect getFramingRect() {
        if (!open) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
        side = Math.max(MIN_FRAME, Math.min(MAX_FRAME, side));
        int left = (metrics.widthPixels - side) / 2;
        int top = (metrics.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    public synchronized void setTorch(boolean on) {
        torch = open && on;
    }

    public synchronized void zoomIn() {
        if (zoom < MAX_ZOOM) {
            zoom++;
        }
    }

    public synchronized void zoomOut() {
        if (zoom > 0) {
            zoom--;
        }
    }
}
