package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The camera picture of the face check (the face check screen drives the camera). */
public class CameraPreview extends SurfaceView {
    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
