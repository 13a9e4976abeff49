// Stand-in for otaliastudios CameraView 1.x (only 2.x, with another API, is served): what the opened camera supports.
package com.otaliastudios.cameraview;

public class CameraOptions {
    CameraOptions() {
    }
}
