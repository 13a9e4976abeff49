/*
 * Receives, through an ApiBaseCallback extension, the list of EvaluationLabel objects available
 * for rating a trip.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

import com.yunos.zebrax.zebracarpoolsdk.model.trip.EvaluationLabel;

import java.util.List;

public interface ListEvaluationLabels extends ApiBaseCallback {
    void onListLabels(List<EvaluationLabel> labels);
}
