// Stand-in for otaliastudios CameraView 1.x (only 2.x, with another API, is served): camera events, all optional.
package com.otaliastudios.cameraview;

import java.io.File;

public abstract class CameraListener {
    public void onCameraOpened(CameraOptions options) {
    }

    /** jpeg holds the compressed picture. */
    public void onPictureTaken(byte[] jpeg) {
    }

    public void onVideoTaken(File video) {
    }
}
