/*
 * Receives, through an ApiBaseCallback extension, a detail URL string returned after an SOS
 * report.
 */
package com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces;

import cn.syroria.avsp.iovshare.cloudapi.sdk.ApiBaseCallback;

public interface ReportSosCallback extends ApiBaseCallback {
    void onReportSos(String detailUrl);
}
