/*
 * Animation that flips a view around the vertical axis through a given centre. It interpolates the
 * angle linearly and moves the view along Z with a Camera.
 */
package org.calderel.teleri.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴翻转的动画：角度从 from 到 to，中心 (centerX, centerY)；reverse 时 Z 向深度逐渐加大，否则逐渐减小
 */
public class Rotate3dAnimation extends Animation {
    private final float from, to, centerX, centerY, depthZ;
    private final boolean reverse;
    private Camera camera;

    public Rotate3dAnimation(float from, float to, float centerX, float centerY, float depthZ,
                             boolean reverse) {
        this.from = from;
        this.to = to;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The Camera is created here, so applyTransformation depends on initialize having run
        // first, which the Animation framework does before the first frame.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float t, Transformation tr) {
        // t goes from 0 to 1. With from 0 and to 90, t = 0.5 gives 45 degrees.
        float degrees = from + (to - from) * t;
        Matrix matrix = tr.getMatrix();
        // save and restore keep each frame's translate and rotate from building up on the shared
        // Camera.
        camera.save();
        // With depthZ 300 and t 0.25, reverse gives 75 and the other branch gives 225.
        camera.translate(0f, 0f, reverse ? depthZ * t : depthZ * (1f - t));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before the camera matrix and back afterwards makes the
        // rotation pivot on (centerX, centerY) instead of the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
