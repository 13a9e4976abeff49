// Stand-in for the carpool service's client SDK (cloudapi): the error half every API callback shares.
package cn.syroria.avsp.iovshare.cloudapi.sdk;

public interface ApiBaseCallback {
    void onError(int errorCode, String errorMessage);
}
