// Stand-in for otaliastudios CameraView 1.x (only 2.x, with another API, is served): a camera-less FrameLayout; a picture is a blank JPEG of the view's size, a video an empty file.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private static final String TAG = "CameraView";
    private final List<CameraListener> mListeners = new ArrayList<>();
    private boolean mStarted;
    private Facing mFacing = Facing.BACK;
    private File mVideoFile;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        CameraOptions options = new CameraOptions();
        for (CameraListener listener : new ArrayList<>(mListeners)) {
            listener.onCameraOpened(options);
        }
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void stop() {
        mStarted = false;
    }

    /** Stops and forgets the listeners. */
    public void destroy() {
        stop();
        mListeners.clear();
    }

    public Facing toggleFacing() {
        mFacing = mFacing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return mFacing;
    }

    /** Null until started; like a sensor size, the longer side is the width. */
    public Size getPictureSize() {
        if (!mStarted) {
            return null;
        }
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        return new Size(Math.max(w, h), Math.min(w, h));
    }

    /** Hands a blank JPEG of the view's size to onPictureTaken, on the main thread. */
    public void capturePicture() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.BLACK);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        final byte[] jpeg = out.toByteArray();
        post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(mListeners)) {
                    listener.onPictureTaken(jpeg);
                }
            }
        });
    }

    /** Starts a recording into file, which is created empty. */
    public void startCapturingVideo(File file) {
        mVideoFile = file;
        try {
            new FileOutputStream(file).close();
        } catch (IOException e) {
            Log.w(TAG, "cannot create " + file, e);
        }
    }

    /** Ends the recording and hands its file to onVideoTaken. */
    public void stopCapturingVideo() {
        File video = mVideoFile;
        mVideoFile = null;
        if (video == null) {
            return;
        }
        for (CameraListener listener : new ArrayList<>(mListeners)) {
            listener.onVideoTaken(video);
        }
    }
}
