/*
 * Chains the driving analysis requests: after the total mileage request succeeds, it calls
 * requestDbStyle. The response body is not read here.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.net.HttpPostTask;

/**
 * 总里程取到后再取驾驶风格（分数）
 */
class TotalMileageCallback implements HttpPostTask.OnTaskFinishedListener {
    private final DrivingBehaviorAnalysisAcitivity activity;

    TotalMileageCallback(DrivingBehaviorAnalysisAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.endLoading();
        // On failure the chain stops here, and the style request is never made.
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            activity.requestDbStyle();
        }
    }
}
