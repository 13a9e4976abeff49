// Stand-in for otaliastudios CameraView 1.x (only 2.x, with another API, is served): which camera is in use.
package com.otaliastudios.cameraview;

public enum Facing {
    BACK, FRONT
}
