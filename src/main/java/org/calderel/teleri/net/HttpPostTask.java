/*
 * Runs one HTTP request off the main thread with AsyncTask and hands the response text back on the
 * main thread. The method string picks POST or GET. Whichever of the listener or the callback the
 * chosen constructor set receives the result.
 */
package org.calderel.teleri.net;

import android.os.AsyncTask;

import org.calderel.teleri.util.HttpRequest;

/**
 * 旧版界面的异步请求：method 为 "httpsGet" 或 "httpsPost"，在后台请求 url，结果交回调用方
 */
public class HttpPostTask extends AsyncTask<String, Integer, String> {
    public static final int SUCCESS_REQUEST = 0;
    public static final int FAILED_REQUEST = -1;

    /** 旧版回调：错误码、响应文本、请求用时（毫秒） */
    public interface OnTaskFinishedListener {
        void onTaskFinished(int errorCode, String result, long requestTime);
    }

    /** 只要响应文本的回调；请求失败时为 null */
    public interface LoginPostCallBack {
        void onPostExecute(String res);
    }

    private final String method;
    private final OnTaskFinishedListener listener;
    private final LoginPostCallBack callBack;
    private long start;

    public HttpPostTask(String method, OnTaskFinishedListener listener) {
        this.method = method;
        this.listener = listener;
        this.callBack = null;
    }

    public HttpPostTask(String method, LoginPostCallBack callBack) {
        this.method = method;
        this.listener = null;
        this.callBack = callBack;
    }

    @Override
    protected String doInBackground(String... urls) {
        start = System.currentTimeMillis();
        HttpRequest request = new HttpRequest(urls[0]);
        // Only "httpsPost" posts; any other method string, "httpsGet" included, does a GET. Only
        // the first URL is used.
        return "httpsPost".equals(method) ? request.post() : request.get();
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null) {
            // A null response counts as FAILED_REQUEST (-1) and any text as SUCCESS_REQUEST (0).
            // The time runs from the start of doInBackground to delivery on the main thread.
            listener.onTaskFinished(result == null ? FAILED_REQUEST : SUCCESS_REQUEST, result,
                    System.currentTimeMillis() - start);
        }
        if (callBack != null) callBack.onPostExecute(result);
    }
}
