/*
 * The activity posts this with a delay; it calls startScaleAnimation with 50.0F on circleLine2.
 */
package org.calderel.teleri.activity;

/**
 * 第二个圆圈晚 500 毫秒开始扩散
 */
class StartAnimationRunnable implements Runnable {
    private final LinkActivity activity;

    StartAnimationRunnable(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startScaleAnimation(50.0F, activity.circleLine2);
    }
}
