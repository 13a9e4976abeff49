/*
 * Draws the driving score view. It sets the score, level and update time texts, then builds a
 * radar bitmap of the five sub-scores, sized to the chart background.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.bean.DrivingResultBean.DrivingResultData;

/**
 * 分数图布局好后画出：五项分数的雷达图（满分 100 到半径），总分、等级和更新时间
 */
class DrivingResultPostRunnable implements Runnable {
    private final DrivingBehaviorAnalysisAcitivity activity;
    private final DrivingResultData data;

    DrivingResultPostRunnable(DrivingBehaviorAnalysisAcitivity activity, DrivingResultData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.scoreView.setText(String.valueOf(data.score));
        activity.stateView.setText(data.level);
        activity.updateTimeView.setText(data.update_time);
        // The radius is half the shorter side of the background; for example, a 600 by 400 view
        // gives 200.
        int radius = Math.min(activity.analysisBgView.getWidth(), activity.analysisBgView.getHeight()) / 2;
        // A view with no size yet gives 0, so the texts are set but no bitmap is drawn.
        if (radius <= 0) return;
        // The last argument is pixels per score point, so a score of 100 reaches the full radius;
        // with radius 200, each point is 2 px.
        activity.scaleDrawingView.setImageBitmap(activity.createRadarBitmap(radius, data.driving_safety_score,
                data.green_driving_score, data.civilization_driving_score, data.car_cost_score,
                data.car_residual_score, radius / 100f));
    }
}
