/*
 * Hosts the roadside-help web page and exposes this activity to it as a "roadHelp" JavaScript
 * bridge. onCreate passes through the restore aspect, whose woven body calls the base onCreate,
 * injects url and title, starts an AMap location request and registers the bridge before initData.
 * The location callback fills the shared PoiBean and sets mLocationDone, and addListParams waits
 * on both so the page receives a position along with VIN, rescue token and timestamp. Other bridge
 * methods let the page show a phone dialog, open an order detail page, read order JSON from the
 * intent, return home or close the screen.
 */
package org.calderel.teleri.roadhelp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.cyderen.sdk.core.domain.DomainUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.MainActivity;
import org.calderel.teleri.bean.BCallOrderInfoBean;
import org.calderel.teleri.bean.PoiBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.BCallPhoneDialog;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.ui.web.BaseWebActivity;
import org.calderel.teleri.ui.windvareweb.BasicWebData;
import org.calderel.teleri.utils.AMapUtilsZXQ;

@Route(path = "/roadhelp/index")
public class BCallActivity extends BaseWebActivity implements AMapLocationListener, Runnable {
    /**
     * Static join point describing onCreate's execution; ajc$preClinit builds it once at class
     * load, and each onCreate call uses it to create its join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Intent extra key read by getOrderJson.
     */
    public static String ORDER_JSON = "ORDER_JSON";
    public AMapLocationClient mLocationClient;
    /**
     * Created in initLocation and shared between the location callback, which writes the
     * coordinates, and addPosition and addListParams, which read them.
     */
    public PoiBean mPoiBean;
    /**
     * Volatile so that a bridge call waiting in addPosition on the WebView's bridge thread sees
     * the callback's write. It is set after the first callback whether or not that callback
     * brought a fix.
     */
    private volatile boolean mLocationDone;
    /**
     * Filled from intent extras by ARouter inject during onCreate, then logged and written back
     * into the extras.
     */
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "url")
    public String url;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BCallActivity.java", BCallActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.roadhelp.BCallActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 76);
    }

    // Woven body of onCreate, run through the restore aspect
    public static final void onCreate_aroundBody0(BCallActivity activity, Bundle bundle, JoinPoint joinPoint) {
        // The debug log aspect's before-advice runs first, then the base onCreate. Injection comes
        // before the log line and the write-back, so both see the injected url and title.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        activity.super$onCreate(bundle);
        ARouter.getInstance().inject(activity);
        activity.setTransparentStatusBar();
        activity.initLocation();
        activity.addJsMethod();
        LogUtils.i("fff", "fff " + Thread.currentThread() + " " + "BCallActivity" + " url=" + activity.url + " title=" + activity.title);
        // Writes the injected values back into the extras bundle under the same keys; getExtras
        // returns null, and this line throws, when the intent carries no extras.
        activity.getIntent().getExtras().putString("url", activity.url);
        activity.getIntent().getExtras().putString("title", activity.title);
        activity.initData();
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // Builds the join point and hands the closure to RestoreAspect.doCreate together with
            // the bundle; the woven body runs only when the aspect proceeds the closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            RestoreAspect aspectOf = RestoreAspect.aspectOf();
            Object[] objArr = {this, bundle, joinPoint};
            aspectOf.doCreate(new BCallActivity$AjcClosure1(objArr).linkClosureAndJoinPoint(69648), bundle);
        } catch (Throwable undeclared$) {
            // rethrow$ throws any Throwable unchecked, so a checked exception from the aspect
            // propagates unchanged instead of being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    public final void initLocation() {
        this.mPoiBean = new PoiBean();
        this.mLocationClient = new AMapLocationClient(getApplicationContext());
        // Options come from AMapUtilsZXQ. Because this activity is the listener, results arrive in
        // onLocationChanged.
        this.mLocationClient.setLocationOption(AMapUtilsZXQ.getDefaultOnceLocationOption());
        this.mLocationClient.setLocationListener(this);
        this.mLocationClient.startLocation();
    }

    public final void addJsMethod() {
        // Every @JavascriptInterface method of this activity becomes callable from the page under
        // the name roadHelp.
        this.mWebView.addJavascriptInterface(this, "roadHelp");
    }

    @JavascriptInterface
    public String addOrderParams() {
        // Returns JSON with the VIN, the token for the rescue business type and the current time
        // in milliseconds; unlike addListParams, it does not wait for a location.
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("vin", Framework.getAccountInject().getVin());
        jSONObject.put("token", DomainUtil.getToken(DomainUtil.BizType.rescue));
        jSONObject.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        return jSONObject.toString();
    }

    @JavascriptInterface
    public String addListParams() {
        // Blocks until a location callback has arrived or coordinates exist, then adds the
        // PoiBean's string form as position.
        addPosition();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("vin", Framework.getAccountInject().getVin());
        jSONObject.put("token", DomainUtil.getToken(DomainUtil.BizType.rescue));
        jSONObject.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        jSONObject.put("logo_terminal", "android");
        jSONObject.put("position", this.mPoiBean.toString());
        return jSONObject.toString();
    }

    // Waits until a location fix has filled in the coordinates
    public final void addPosition() {
        String longitude = this.mPoiBean.getLongitude();
        String latitude = this.mPoiBean.getLatitude();
        // Polls every 3000 ms, and only while both coordinates are empty and no callback has come.
        // For example, a failed fix still sets mLocationDone with the coordinates unset, so the
        // loop ends and position carries whatever the bean holds.
        while (TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude) && !this.mLocationDone) {
            SystemClock.sleep(3000);
            longitude = this.mPoiBean.getLongitude();
            latitude = this.mPoiBean.getLatitude();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a non-null result with error code 0 updates the coordinates, stored as decimal
        // strings; for example, latitude 31.23 becomes "31.23".
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            Double valueOf = Double.valueOf(aMapLocation.getLatitude());
            Double valueOf2 = Double.valueOf(aMapLocation.getLongitude());
            this.mPoiBean.setLatitude(valueOf.toString());
            this.mPoiBean.setLongitude(valueOf2.toString());
        }
        // Set on every callback, errors included, so addPosition stops waiting even without a fix.
        this.mLocationDone = true;
    }

    @Override
    @JavascriptInterface
    public void onBackPressed() {
        // Bridge calls arrive off the UI thread, so the default back handling is posted to the UI
        // thread through run().
        runOnUiThread(this);
    }

    @Override
    @JavascriptInterface
    public void finish() {
        // The override adds the bridge annotation so the page can close the activity.
        super.finish();
    }

    @JavascriptInterface
    public void showPhoneDialog(String str) {
        // A null or empty phone text shows nothing.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        BCallPhoneDialog bCallPhoneDialog = new BCallPhoneDialog(this, str);
        // Cancelling the dialog dismisses it.
        bCallPhoneDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        bCallPhoneDialog.show();
    }

    @JavascriptInterface
    public void loadDetail(String str) {
        // str must parse to an order bean. The detail URL is RESCUE_ORDER plus "id=" plus the
        // order number; for example, order number 42 gives RESCUE_ORDER + "id=42", passed to
        // /main/orderlist as BASIC_WEB_DATA.
        BCallOrderInfoBean bCallOrderInfoBean = Json.from(str, BCallOrderInfoBean.class);
        String orderNum = bCallOrderInfoBean.getOrder_num();
        String str2 = Constant.RESCUE_ORDER + "id=" + orderNum;
        BasicWebData basicWebData = new BasicWebData(str2);
        ARouter.getInstance().build("/main/orderlist").withParcelable("BASIC_WEB_DATA", basicWebData).navigation();
    }

    @JavascriptInterface
    public String getOrderJson() {
        // Returns the ORDER_JSON extra, or null when the launching intent lacks it.
        return getIntent().getStringExtra(ORDER_JSON);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Calls the page's refresh() on every resume, including the first; any exception is
            // only printed.
            this.mWebView.loadUrl("javascript:refresh()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goToHomePage() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("position", "0");
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops and releases the location client; the null check covers destruction before
        // initLocation ran.
        if (this.mLocationClient != null) {
            this.mLocationClient.stopLocation();
            this.mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    // Runs the default back handling on the UI thread
    @Override
    public void run() {
        super.onBackPressed();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static woven body reach BaseWebActivity's onCreate, which it cannot call through
     * super directly.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
