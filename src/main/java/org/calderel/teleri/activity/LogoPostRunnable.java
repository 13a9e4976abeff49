/*
 * Stores half the logo view's current height as logoTopMargin; for example, 120 px gives 60, and a
 * view not yet laid out gives 0.
 */
package org.calderel.teleri.activity;

/**
 * 年检页的标志量好之后：记下它上移时的距离（半个标志高）
 */
class LogoPostRunnable implements Runnable {
    private final VehicleInspectionActivity activity;

    LogoPostRunnable(VehicleInspectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.logoTopMargin = activity.logoImageView.getHeight() / 2;
    }
}
