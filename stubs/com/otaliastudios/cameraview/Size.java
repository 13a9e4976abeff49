// Stand-in for otaliastudios CameraView 1.x (only 2.x, with another API, is served): a picture size.
package com.otaliastudios.cameraview;

public class Size {
    private final int mWidth;
    private final int mHeight;

    Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
