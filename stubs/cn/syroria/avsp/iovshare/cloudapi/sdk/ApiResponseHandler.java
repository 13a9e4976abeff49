// Stand-in for the carpool service's client SDK (cloudapi): reads the gateway's {code, msg, data} reply
// and hands "data" (parsed with fastjson) to onData, or code/msg to onError, on the main thread.
package cn.syroria.avsp.iovshare.cloudapi.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class ApiResponseHandler implements Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onData(Object data);

    public abstract void onError(int errorCode, String errorMessage, String errorDetail);

    @Override
    public void onFailure(Call call, IOException e) {
        MAIN.post(() -> onError(-1, "网络连接失败", String.valueOf(e.getMessage())));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        int http = response.code();
        MAIN.post(() -> {
            JSONObject o;
            try {
                o = JSON.parseObject(body);
            } catch (RuntimeException e) {
                o = null;
            }
            if (o == null) {
                onError(http == 200 ? -2 : http, "服务器返回异常", body);
                return;
            }
            int code = o.getIntValue("code");
            if (code == 0 || code == 200) onData(o.get("data"));
            else onError(code, o.getString("msg"), o.getString("data"));
        });
    }
}
