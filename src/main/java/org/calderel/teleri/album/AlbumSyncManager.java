/*
 * Connects to a car through CarKitManager and fetches an album list from a web server on the car.
 * connectToVehicle starts the carkit service. Once it starts, the listeners are registered, the
 * account logs in and a car connection is requested. On a same-account connection, the manager
 * sends a JSON request for the car to start its web server. The car's reply supplies ip, port and
 * token, which build a Retrofit service; its album list goes to DataTransferListener. init must
 * run before connectToVehicle, because mContext is needed to get CarKitManager.
 */
package org.calderel.teleri.album;

import android.os.Looper;
import android.os.Handler;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.cyderen.sdk.core.utils.LogUtils;
import com.cyderen.sdk.core.utils.NetUtil;
import com.yunos.carkitsdk.CarKitManager;
import com.yunos.carkitsdk.ConnectionStatusInfo;
import com.yunos.carkitsdk.ConnectionStatusListener;
import com.yunos.carkitsdk.ServiceStatusListener;
import com.yunos.carkitsdk.TransferInfo;
import com.yunos.carkitsdk.TransferStatusListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Json;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AlbumSyncManager {
    public static final AlbumSyncManager ourInstance = new AlbumSyncManager();
    public final String TAG = "fff CarKitManager";
    /**
     * Updated on each connection notify with status 1.
     */
    public boolean accountSame;
    public Context mContext;
    public CarKitManager carKitManager;
    public ConnectionStatusCallback mConnectionStatusCallback;
    public CompletionHandler mCompletionHandler;
    public DataTransferListener dataTransferListener;
    /**
     * Set true by connectToVehicle and false by any incoming message with cmd 1000.
     */
    public boolean isSendFileFinish = true;
    /**
     * Polling in getAlbumListBean runs until this is true. responseStartWebServer sets it after
     * reading port and token, and responseStopWebServer clears it.
     */
    public boolean isWebServerStarted = false;
    public boolean isNeedRequestAlbumData;
    /**
     * getAlbumListBean resets it to 0 and its first polling result sets 1. responseStartWebServer
     * sets 2 after calling doSyncLogic, and any other value lets a reply start a sync.
     */
    public int getAlbumDataStatus = 0;//0-未获取 1-正在获取 2-已获取
    /**
     * Last non-null status received, kept even for statuses the switch does not handle.
     */
    public ConnectionStatusInfo statusInfo = null;
    /**
     * Pending 10 s timeout, or null; cancelWebServerTimeOut disposes and clears it.
     */
    public Disposable checkWebServerTimeOut = null;
    /**
     * Passed to getAlbumList by doSyncLogic; it stays 0 until sendAlbumSyncRequestWithLastSyncId
     * sets it.
     */
    public int mLastSyncId;
    public Disposable getAlbumListBeanDisposable;
    public ConnectionStatusListener mConnectionListener = new ConnectionStatusListener() {
        @Override
        public void onFoundCar(List<String> list) {
            Log.i(TAG, "onFoundCar  " + list);
        }

        @Override
        public void onConnectionStatusNotify(ConnectionStatusInfo connectionStatusInfo) {
            LogUtils.i(TAG, "onConnectionStatusNotify " + Json.to(connectionStatusInfo));
            if (connectionStatusInfo != null) {
                // Stored before the switch, so statusInfo updates even when the account check
                // below returns early.
                statusInfo = connectionStatusInfo;
                switch (connectionStatusInfo.status()) {
                    // Statuses -1 and 2 both report a service disconnect. A status not listed here
                    // only reaches the connection callback.
                    case -1:
                    case 2:
                        if (mCompletionHandler != null) {
                            mCompletionHandler.onServiceDisConnected();
                        }
                        break;
                    case 1:
                        accountSame = connectionStatusInfo.isAccountSame();
                        LogUtils.i(TAG, "信息流转连接");
                        if (!accountSame) {
                            LogUtils.w(TAG, "isAccountSame=false return");
                            if (mCompletionHandler != null) {
                                mCompletionHandler.onDifferentAccount();
                            }
                            // Returning here also skips mConnectionStatusCallback below. A
                            // different-account connection therefore gets neither
                            // onConnectionStatusNotify nor a web server request.
                            return;
                        } else {
                            LogUtils.w(TAG, "isAccountSame=true ");
                            if (mCompletionHandler != null) {
                                mCompletionHandler.onConnectWithSameAccount();
                            }
                        }

                        // Reached only with the same account. startWebServer then sends the first
                        // start request, and its reply comes back through onReceiveMsgNotify to
                        // responseStartWebServer.
                        carKitManager.sendMessage(5, 501, "");
                        startWebServer();
                        break;
                    case 3:
                        if (mCompletionHandler != null) {
                            mCompletionHandler.onSocketDisConnected();
                        }
                        break;
                }
                if(mConnectionStatusCallback != null){
                    mConnectionStatusCallback.onConnectionStatusNotify();
                }
            }

        }
    };
    public TransferInfo mTransferInfo = null;
    public TransferStatusListener mTransferStatusListener = new TransferStatusListener() {
        @Override
        public void onSendFileNotify(TransferInfo transferInfo) {
            LogUtils.d(TAG, "onSendFileNotify：transferInfo = " + transferInfo);
            // Keeps the first transfer seen. Any notify with state 3 or 5 clears it, whichever
            // transfer that notify belongs to.
            if (mTransferInfo == null) {
                mTransferInfo = transferInfo;
            }
            LogUtils.d(TAG, "发送状态：" + transferInfo.state() + " 长度：" + transferInfo.length() + "--transferId==" + transferInfo.transferId());
            if (transferInfo.state() == 3) {
                mTransferInfo = null;
            } else if (transferInfo.state() == 5) {
                mTransferInfo = null;
            }
        }

        @Override
        public void onReceiveMsgNotify(long l, int cmd, String carMsg) {
            Log.w(TAG, "carMsg: " + "cmd=" + cmd + " srcComponent=" + l + " msg=" + carMsg);

            try {
                // A message that is not JSON throws here, so it also skips the cmd switch, even
                // for cmds 5 and 6, which only log.
                JSONObject jsonObject = new JSONObject(carMsg);
                if (jsonObject.has("type")) {
                    String type = jsonObject.get("type") + "";
                    if ("update".equals(type)) {
                        Log.d(TAG, "自动同步收到:" + type);
                    } else if ("ready".equals(type)) {
                        Log.d(TAG, "type:收到:" + type);
                    }
                }

                if (1000 == cmd) {
                    isSendFileFinish = false;
                }
                switch (cmd) {
                    case 5:
                        Log.d(TAG, "发送了版本信息，收到回馈");
                        break;
                    case 6:
                        Log.d(TAG, "同步完成的回调");
                        break;
                    case 1000:
                        // A missing cmd key throws JSONException. A non-string value throws
                        // ClassCastException, which the empty catch below drops without any log.
                        String command = (String) jsonObject.get("cmd");
                        switch (command) {
                            case "startWebServer":
                                responseStartWebServer(jsonObject);
                                break;
                            case "stopWebServer":
                                responseStopWebServer(jsonObject);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {

            }
        }

        @Override
        public void onReceiveFileNotify(TransferInfo transferInfo) {
            // Received files are not handled; the state is only read.
            transferInfo.state();
            transferInfo.state();
        }
    };
    public ServiceStatusListener mServiceStatusListener = new ServiceStatusListener() {
        @Override
        public void serviceStoped() {
            // Restarts the service with the same listener, first fetching carKitManager if it is
            // still null.
            if (carKitManager == null) {
                carKitManager = CarKitManager.getInstance(mContext);
            }
            carKitManager.startCarkitService(mServiceStatusListener);
            LogUtils.d(TAG, "--- serviceStoped ---");

        }

        @Override
        public void serviceStarted() {
            // Does nothing while carKitManager is null. Registration and login come before
            // connectToCar, so the listeners are already set when the connect is requested.
            if (carKitManager != null) {
                carKitManager.registerConnectionStatusNotify(mConnectionListener);
                carKitManager.registerTransferStatusNotify(mTransferStatusListener);
                carKitManager.registerComponent(1);
                carKitManager.accountLogin(String.valueOf(UserLogin.getAccountB().getUser_id()), UserLogin.getAccountB().getToken());
                LogUtils.d(TAG, "serviceStarted -- getConnectCar =" + carKitManager.getConnectCar());
                carKitManager.connectToCar(carKitManager.getConnectCar());
            }
        }

        @Override
        public void onUnregistered() {
            LogUtils.d(TAG, "replace by other app");
        }
    };
    public String webServerIp;
    public int webServerPort;
    public String webServerToken;
    public IAlbumWebService mAlbumWebService;

    public AlbumSyncManager() {

    }

    /**
     * 检查当前wifi是否在连接车机
     *
     * @return true:连接车机  false:没有连接车机
     */
    public static boolean isWiFiConnectedCar() {
        // True only when NetUtil.checkWifi reports Wi-Fi and the current SSID contains "IOV".
        WifiManager wifiManager = (WifiManager) ContextPool.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        boolean containsIov = ssid.contains("IOV");
        return NetUtil.checkWifi(ContextPool.getApplication()) && containsIov;
    }

    /**
     * 检查 GPS 是否打开
     *
     * @param context 上下文对象
     */
    public static boolean checkGPSOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        LogUtils.d("CarKitManager", "Gps is Open = " + isGpsOpen);
        return isGpsOpen;
    }

    public static AlbumSyncManager getInstance() {
        return ourInstance;
    }

    public void init(Context context, ConnectionStatusCallback connectionStatusCallback) {
        // Must run before connectToVehicle, since mContext is used there and in serviceStoped to
        // get the CarKitManager.
        mContext = context;
        mConnectionStatusCallback = connectionStatusCallback;
    }

    public void connectToVehicle() {
        LogUtils.d(TAG, "---AlbumSyncManager  connectToVehicle---");
        isSendFileFinish = true;
        LogUtils.d(TAG, "---AlbumSyncManager  netWorkConnected--" + NetUtil.isNetWorkConnected());
        try {
            // Exceptions from getting or starting the service are only logged, and the caller gets
            // no signal.
            carKitManager = CarKitManager.getInstance(mContext);
            carKitManager.startCarkitService(mServiceStatusListener);
            LogUtils.d(TAG, "---carKitManager.startCarkitService(mServiceStatusListener)---");
        } catch (Exception e) {
            LogUtils.d(TAG, "---error in  connectToVehicle---");
            e.printStackTrace();
        }
    }

    /**
     * 与车机建立连接后，第一步，先尝试让车机start web server服务
     */
    public final void startWebServer() {
        Log.i(TAG, "fff " + "startWebServer");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "request");
            jsonObject.put("cmd", "startWebServer");
            // data is put as the string "{}", not a nested object, while responseStartWebServer
            // reads the reply's data as an object.
            jsonObject.put("data", "{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Until connectToVehicle sets carKitManager this sends nothing, and polling tries again on
        // its next tick.
        if (carKitManager != null) {
            carKitManager.sendMessage(7L, 1000, jsonObject.toString());
        }
    }

    /**
     * Synchronized on the instance, like the subscribe block in getAlbumListBean, so a reply and a
     * polling result never update getAlbumDataStatus at the same time.
     */
    public final synchronized void responseStartWebServer(JSONObject jsonObject) {
        LogUtils.i(TAG, "responseStartWebServer");
        try {
            // Cancelled first, so even a reply with bad data stops the 10 s timeout. Keys are read
            // as port, token, then ip. If token is missing, the new port is already stored but
            // isWebServerStarted keeps its old value.
            cancelWebServerTimeOut();
            JSONObject data = jsonObject.getJSONObject("data");
            int port = data.getInt("port");
            // webServerPort starts at 0, so the first reply with a nonzero port counts as a
            // change. A first port of 8080 gives true, and a later reply with 8080 gives false.
            boolean isPortChanged = port != webServerPort;
            webServerPort = port;
            webServerToken = data.getString("token");
            isWebServerStarted = true;
            boolean isReInitAlbumWebService = updateWebServerIp(data.getString("ip"));
            // Only an IP or port change or a missing service rebuilds Retrofit.
            if (mAlbumWebService == null || isReInitAlbumWebService || isPortChanged) {
                initRetrofit();
            }
            // Status 0 also passes, so a reply with no polling result yet still runs doSyncLogic,
            // as after the same-account connect. Status 2 blocks repeats until getAlbumListBean
            // resets it.
            if (getAlbumDataStatus != 2) {
                doSyncLogic();
                getAlbumDataStatus = 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a data object. Without one, JSONException is thrown before the flag is cleared, and
     * only the timeout cancel takes effect.
     */
    public final void responseStopWebServer(JSONObject jsonObject) {
        try {
            cancelWebServerTimeOut();
            jsonObject.getJSONObject("data");
            isWebServerStarted = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return true 车机热点ip 地址有改变
     */
    public final boolean updateWebServerIp(String ip) {
        // Returns true for the first ip and for any change: null then A gives true, A then A gives
        // false, and A then B gives true.
        if (webServerIp == null) {
            webServerIp = ip;
            return true;
        } else if (!webServerIp.equals(ip)) {
            webServerIp = ip;
            return true;
        }
        return false;
    }

    public final String getWebServerIp() {
        return webServerIp;
    }

    public final String getWebServerToken() {
        return webServerToken;
    }

    public final int getWebServerPort() {
        return webServerPort;
    }

    public void setAlbumSyncHandler(CompletionHandler handler) {
        mCompletionHandler = handler;
    }

    public void setDataTransferListener(DataTransferListener listener){
        dataTransferListener = listener;
    }

    public void sendAlbumSyncRequestWithLastSyncId(int lastSyncId){
        LogUtils.i("sendAlbumSyncRequestWithWebStart start");
        mLastSyncId = lastSyncId;
        getAlbumListBean();
    }

    public final void initRetrofit() {
        // Built from the current ip and port; port 8080 gives a base URL ending in :8080/.
        String url = "http://" + getWebServerIp() + ":" + getWebServerPort() + "/";
        LogUtils.d(TAG, "initRetrofit:" + url);
        try {
            // Answers come on the main thread, as Retrofit does on Android; its check of the VM's name does not
            // see Android where the host runs it.
            Handler main = new Handler(Looper.getMainLooper());
            mAlbumWebService = new Retrofit.Builder()
                    .callbackExecutor(main::post)
                    .client(getHttpClient())
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(IAlbumWebService.class);
        } catch (Exception e) {
            // A failed build leaves mAlbumWebService unchanged, null on the first run, and the
            // error is only printed.
            e.printStackTrace();
        }
    }

    public final OkHttpClient getHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Bodies are logged only when LogUtils.isDebug() is true.
        if (LogUtils.isDebug()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }

    public final void getAlbumListBean() {
        // Reset to 0 so the first polling result passes the status check, and a later reply can
        // start a sync again.
        getAlbumDataStatus = 0;
        // Every 300 ms on the io scheduler, each tick asks the car to start the web server. There
        // is no limit: polling stops only once isWebServerStarted is true. takeUntil passes every
        // tick downstream, including those before the flag turns true. So the subscribe block runs
        // once per tick, but only the first run of a request starts the 10 s timeout and announces
        // loading. A tick that reaches the main thread after the reply (status 2) neither restarts the
        // timeout the reply cancelled nor puts the page back to loading after the list arrived.
        if (getAlbumListBeanDisposable != null) {
            // Disposing the previous chain stops its polling, so repeated calls do not leave
            // earlier loops sending start requests.
            getAlbumListBeanDisposable.dispose();
        }
        getAlbumListBeanDisposable = Observable.interval(300, TimeUnit.MILLISECONDS, Schedulers.io())
                .flatMap(aLong -> {
                    Log.w(TAG, "WebServer未打开，尝试打开WebServer.....");
                    AlbumSyncManager.getInstance().startWebServer();
                    return Observable.just(1);
                }).takeUntil(integer -> isWebServerStarted)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                          synchronized (AlbumSyncManager.this) {
                            if (getAlbumDataStatus != 0) {
                                return;
                            }
                            Log.i(TAG, "WebServer已经开启");
                            isNeedRequestAlbumData = true;
                            getAlbumDataStatus = 1;
                            if (dataTransferListener != null){
                                dataTransferListener.onGetDataLoading();
                            }
                            startWebServerTimeOut();//开始计时
                            Log.d(TAG, "in getAlbumListBean mAlbumWebService = " + mAlbumWebService);
                            Log.d(TAG, "in getAlbumListBean thread = " + Thread.currentThread() + "  time = " + System.currentTimeMillis());
                            // Builds the service from the last known ip and port if no reply has
                            // built one yet.
                            if (mAlbumWebService == null) {
                                initRetrofit();
                            }
                            Log.d(TAG, "mAlbumWebService = " + mAlbumWebService);
                          }
                        }
                        , throwable -> {

                            throwable.printStackTrace();
                            Log.e(TAG, "获取照片数量请求失败.....");
                        });
    }

    public final void doSyncLogic() {
        LogUtils.d(TAG, "doSyncLogic");
        // responseStartWebServer calls initRetrofit just before this when the service is null.
        // mLastSyncId and 1000 go in as the second and third arguments of getAlbumList.
        mAlbumWebService.getAlbumList(getWebServerToken(), mLastSyncId, 1000).enqueue(new Callback<AlbumListBean>() {
            @Override
            public void onResponse(Call<AlbumListBean> call, Response<AlbumListBean> response) {
                AlbumListBean bean = response.body();
                // An empty body or missing data list goes to onFailure with a message such as
                // "HTTP 404", so the listener sees a single failure path.
                if (bean == null || bean.getData() == null) {
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                List<AlbumListBean.DataBean> dataBeanList = bean.getData();
                LogUtils.d(TAG, "doSyncLogic onResponse" + dataBeanList);
                for (AlbumListBean.DataBean dataBean : dataBeanList) {
                    // Appends the token to each path in place, so path p with token t becomes p/t
                    // before the listener sees it.
                    dataBean.setFilePath(dataBean.getFilePath() + "/" + getWebServerToken());
                }
                // Runs on the main thread through the callback executor set in initRetrofit.
                if (dataTransferListener != null){
                    dataTransferListener.onGetDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<AlbumListBean> call, Throwable t) {
                LogUtils.d(TAG, "doSyncLogic onFailure" + t.getMessage());
                if (dataTransferListener != null){
                    dataTransferListener.onGetDataFailure();
                }
            }
        });
    }

    public final void cancelWebServerTimeOut() {
        // Does nothing when no timeout is pending; setting the field to null marks that state.
        if (checkWebServerTimeOut != null) {
            checkWebServerTimeOut.dispose();
            checkWebServerTimeOut = null;
        }
    }

    public final void startWebServerTimeOut() {
        cancelWebServerTimeOut();
        // Fires onWebServerTimeOut on the main thread 10 s after starting, unless
        // cancelWebServerTimeOut runs first, as it does at the start of each reply handler. A new
        // start replaces any pending timeout.
        checkWebServerTimeOut = Observable.just(1)
                .delay(10000, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (mCompletionHandler != null) {
                        mCompletionHandler.onWebServerTimeOut();
                    }
                });
    }

    /**
     * Called only while a handler is set. Statuses -1 and 2 report a service disconnect, 3 a
     * socket disconnect, and 1 one of the account methods; startWebServerTimeOut reports the
     * timeout.
     */
    public interface CompletionHandler {

        void onServiceDisConnected();

        void onSocketDisConnected();

        void onDifferentAccount();

        void onConnectWithSameAccount();

        void onWebServerTimeOut();

    }

    /**
     * Called after every non-null connection notify, except a status-1 notify with a different
     * account.
     */
    public interface ConnectionStatusCallback {
        void onConnectionStatusNotify();
    }

    /**
     * onGetDataLoading comes from the first polling result of a request, and success and failure
     * come from doSyncLogic's callbacks.
     */
    public interface DataTransferListener{
        void onGetDataSuccess(AlbumListBean bean);

        void onGetDataFailure();

        void onGetDataLoading();
    }
}
