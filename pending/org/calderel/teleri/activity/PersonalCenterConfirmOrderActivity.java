/*
 * Confirms and pays for one order whose id, prices and description arrive as intent extras. It
 * offers whichever of the RMB payment (value alipayWay) and the zxq payment (value zxqPayWay) has
 * a price. initViews binds the views, initListeners fills them from the intent and starts a
 * balance check, and initData attaches the click and radio listeners, so initViews must run before
 * the other two. An RMB pay click runs RedirectPayTask and loads the returned page; a zxq pay
 * click goes through FindVehicleInfoTask or a lockout check, then the PIN dialog,
 * requestRandomCode and PaymentTask. The field payResult carries the outcome back to the caller
 * under result code 102.
 */
package org.calderel.teleri.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.PaymentBean;
import org.calderel.teleri.bean.PaymentData;
import org.calderel.teleri.bean.RandomCodeBean;
import org.calderel.teleri.bean.RedirectPayBean;
import org.calderel.teleri.bean.RedirectPayData;
import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.bean.VehicleInfoBean;
import org.calderel.teleri.bean.ZebraCoinBalanceBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.dialog.LogoutDialog;
import org.calderel.teleri.dialog.PaySuccessDialog;
import org.calderel.teleri.dialog.PinDialog;
import org.calderel.teleri.dialog.PinLockedDialog;
import org.calderel.teleri.dialog.SetPinDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AlertHelper;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.MD5;
import org.calderel.teleri.util.NetworkUtils;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.StringUtils;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.MyRadioGroup;

import java.io.UnsupportedEncodingException;
import java.security.KeyException;

public class PersonalCenterConfirmOrderActivity extends BaseActivity implements MyRadioGroup.OnCheckedChangeListener {

    private Context context;
    private ImageView backImage;

    private MyRadioGroup payWayGroup;
    private RadioButton alipayRadio;
    private RadioButton zxqPayRadio;

    private TextView specValueText;//规格值
    private TextView musicFlowText;//功能标签
    private TextView goodsPriceText;//总价
    private TextView rmbPriceText;//RMB价格
    private TextView zxqPriceText;//积分价格
    private TextView scopeDescText;//服务范围
    private TextView usefulLifeText;//有效期
    private TextView goodsPriceSignText;//若人民币价格为空，隐藏掉
    private ImageView musicIcon;//消费服务：流量、音乐的图标

    private Button payButton;//确认支付

    private LinearLayout rmbPriceLayout;//人民币价格栏显示隐藏
    private LinearLayout zxqPriceLayout;//积分价格栏显示隐藏
    private RelativeLayout alipayLayout;//支付宝支付布局
    private RelativeLayout zxqPayLayout;//积分支付布局

    /**
     * Selected payment method, compared with alipayWay and zxqPayWay on a pay click; 0 matches
     * neither, so a click with no method chosen only shows the select-pay-way toast.
     */
    private int payWay = 0;
    private int alipayWay = 11;//支付宝
    private final int zxqPayWay = 10;//积分支付

    private Resources resources;
    private String specValue;
    private String goodsName;
    /**
     * Outcome returned to the caller as the "isSuccess" extra; it starts as "isFailed" from the
     * constructor and becomes "isSuccess" only when PaymentTask sees order status "101".
     */
    String payResult;

    /**
     * Order id from the intent extra "payOrderId", sent by both the zxq payment and the redirect
     * pay request.
     */
    private String payOrderId;
    /**
     * Both prices are replaced by intent extras in initListeners; an empty value hides the
     * matching payment option.
     */
    private String zxqPrice = "";
    private String rmbPrice = "";
    /**
     * Created lazily by showLoading and shared by every request, so one hideLoading closes it
     * whichever request opened it.
     */
    private LoadingDialog loadingDialog10;
    /**
     * Number of random-code requests made for the current PIN entry; every exit from
     * requestRandomCode's chain sets it back to 0.
     */
    int retryCount;

	/**
	 * Built once by showPinDialog and kept, so PaymentTask can dismiss it or show it again after
	 * the server answers.
	 */
	PinDialog pinDialog;
    /**
     * Fetched from the system on first use in PaymentTask and reused for both vibration cases.
     */
    private Vibrator vibrator;

    boolean isPaying;

    public PersonalCenterConfirmOrderActivity() {
        payResult = "isFailed";
    }

    //检查积分
    private void checkZxqBalance(String zxqPrice, String rmbPrice) {
        // Before the balance is known the zxq option is greyed out and disabled so it can't be
        // picked early; only BalanceSummaryTask turns it back on. With no RMB price the pay button
        // is disabled too, since zxq is then the only method. Without network both stay disabled.
        if (StringUtils.isEmpty(rmbPrice)) {
            payButton.setEnabled(false);
        }
        zxqPayLayout.setBackgroundColor(Color.parseColor("#1A000000"));
        zxqPayRadio.setEnabled(false);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppContext.showToast(R.string.net_not_avaliable);
        } else {
            String token = UserSession.getUserInfo().getToken();
            String timestamp = System.currentTimeMillis() + "";
            String vin = UserSession.getUserInfo().getVin();

            BalanceSummaryTask task = new BalanceSummaryTask(token, timestamp, vin, rmbPrice, zxqPrice);
            task.execute();
        }
    }

    /** 发起支付
     * @param pinCode
     */
    final void submitPayment(String pinCode) {
        // Sends the zxq payment with the already encrypted PIN; product code "10100" and verify
        // type "0" are fixed for this path, and the session token and vin identify the user and
        // vehicle. PaymentTask, not this method, closes the loading dialog that requestRandomCode
        // opened.
        String token = UserSession.getUserInfo().getToken();
        String vin = UserSession.getUserInfo().getVin();
        String timestamp = System.currentTimeMillis() + "";
        String payOrderId = this.payOrderId;
        String productCode = "10100";
        String verifyType = "0";
        String pin = pinCode;

        PaymentTask paymentTask = new PaymentTask(token, vin, timestamp, payOrderId, productCode, verifyType, pin);
        paymentTask.execute();
    }

    /**
     * 获取随机码
     */
    final void requestRandomCode(final String pinCode) {
    	// Loading stays open across the whole chain of random code, PIN encryption and payment;
    	// each failure branch below closes it and resets retryCount, while on success PaymentTask
    	// closes it.
    	showLoading();
        // Counted before the request so the retry test sees the attempt number: the first call
        // makes it 1, an empty code retries because 1 < 2, the second call makes it 2, and a
        // second empty code gives up because 2 < 2 is false.
        retryCount++;
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", System.currentTimeMillis());
            json.put("uuid", ZXQApplication.deviceUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The timestamp and device uuid go to the server as a JSON object in the data query
        // parameter.
        String url = "https://mp.carservice.example/app-mp/user/1.0/randomCode?data=" + json.toString();
        Logger.debug("randomCode_url:" + url);

        new HttpPostTask("httpsPost", new HttpPostTask.PostExcuteInterface() {
			@Override
			public void doPostExcuteMethod(final String json) {
                try {
					RandomCodeBean bean = JSON.parseObject(json, RandomCodeBean.class);
					String randomCode = bean.getRandomCode();
					if (!StringUtils.isEmpty(randomCode)) {
						// The key is the device uuid from index 20 onward followed by the random
						// code; a uuid shorter than 20 characters makes substring throw, which the
						// outer catch turns into the push_noti_html_error toast.
						String secret = ZXQApplication.deviceUuid.substring(20) + randomCode;
						String encryptedPin;
						try {
							// Both checked exceptions from MD5.encodeValue end the chain the same
							// way: counter reset, loading closed, server-error toast.
							encryptedPin = MD5.encodeValue(pinCode, secret);
						} catch (KeyException e) {
							e.printStackTrace();
							retryCount = 0;
							hideLoading();
							AppContext.showToast(R.string.request_server_error);
							return;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							retryCount = 0;
							hideLoading();
							AppContext.showToast(R.string.request_server_error);
							return;
						}

                        // The counter is reset after the payment task has started, so the next PIN
                        // entry counts from zero.
                        submitPayment(encryptedPin);
						retryCount = 0;
					} else {
						// An empty or missing code is retried with the same PIN, at most two
						// requests in all.
						if (retryCount < 2) {
							requestRandomCode(pinCode);
						} else {
							retryCount = 0;
							hideLoading();
							AppContext.showToast(R.string.request_server_error);
						}
					}
                } catch (Exception e) {
                	// Any other failure, such as a body that fastjson can't map to RandomCodeBean,
                	// ends the chain with the push_noti_html_error toast.
                	retryCount = 0;
                	hideLoading();
                	AppContext.showToast(R.string.push_noti_html_error);
                }
			}

			@Override
			public void doPostExcuteMethod() {
				// HttpPostTask's no-argument callback is its failure path here; it is treated as
				// final, with no retry.
				retryCount = 0;
				hideLoading();
				AppContext.showToast(R.string.server_get_data_failed);
			}
		}).execute(url);
    }

    /** 支付宝支付的请求
     */
    private void requestRedirectPay() {
        // Starts the redirect payment for the same order with the fixed product code "11102"; no
        // PIN is involved on this path.
        String token = UserSession.getUserInfo().getToken();
        String vin = UserSession.getUserInfo().getVin();
        String timestamp = System.currentTimeMillis() + "";
        String payOrderId = this.payOrderId;
        String productCode = "11102";

        RedirectPayTask paymentTask = new RedirectPayTask(token, vin, timestamp, payOrderId, productCode);
        paymentTask.execute();
    }

    /**
     * 查询车辆信息，判断是否已设置PIN码
     */
    private class FindVehicleInfoTask extends AsyncTask<String, Void, String> {
        /**
         * Asks the server whether the vehicle already has a PIN, for users whose session flag says
         * it has none. The caller opens loading before execute and onPostExecute closes it.
         */
        private String url;
        private String token;
        private String timestamp;
        private String vin;

        public FindVehicleInfoTask(String token, String timestamp, String vin) {
            this.token = token;
            this.timestamp = timestamp;
            this.vin = vin;
            url = null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the UI thread in onPreExecute and read in doInBackground; token, timestamp
            // and vin are joined by string concatenation into a JSON object in the data query
            // parameter.
            url = "https://mp.carservice.example/app-mp/user/1.0/findVehicleInfo?data={\"token\":\"" + token
                    + "\",\"timestamp\":\"" + timestamp + "\",\"vin\":\"" + vin + "\"}";
        }

        @Override
        protected String doInBackground(String... params) {
            HttpRequest request = new HttpRequest(url);
            // The HttpRequest result goes to onPostExecute unchanged; null there counts as a
            // failed request.
            return request.request();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            hideLoading();
            if (null != result) {
                try {
                    VehicleInfoBean vehicleInfoBean = JSON.parseObject(result, VehicleInfoBean.class);
                    // With no data nothing further is shown after loading closes, and the user can
                    // tap pay again.
                    if (vehicleInfoBean.data != null) {

                        if (vehicleInfoBean.data.if_have_pin) {
                            UserInfoBean userInfoBean = UserSession.getUserInfo();
                            // Saving the flag in the session lets later pay clicks skip this
                            // lookup and go straight to the lockout check.
                            userInfoBean.setIf_have_pin(true);
                            UserSession.saveUserInfo(userInfoBean);
                            showPinDialog();
                        } else {
                            showSetPinDialog();
                        }
                    }

                } catch (Exception e) {
                    Log.e("PersonalCenterConfirmOrderActivity", e.toString());
                    AppContext.showToast(R.string.request_server_error);
                }

            } else {
                AppContext.showToast(R.string.request_server_error);
            }
        }
    }

    /**
     * 设置PIN码
     */
    private void showSetPinDialog() {
    	// The dialog offers only the confirm action, since cancel is hidden below; confirm opens
    	// UpdatePinActivity with request code 1001.
    	SetPinDialog setPinDialog = SetPinDialog.create(this, new SetPinDialog.OnConfirmListener() {
			@Override
			public void onConfirm() {
	            Intent intent = new Intent(context, UpdatePinActivity.class);
	            startActivityForResult(intent, 1001);
			}
		});
		setPinDialog.getTitleView().setText(getResources().getString(R.string.go_set_pin));
		setPinDialog.getConfirmView().setText(getResources().getString(R.string.go_set_pin_code));
		setPinDialog.getContentView().setText(getResources().getString(R.string.go_set_pin_content));
		setPinDialog.getCancelView().setVisibility(View.GONE);
    }

    /**
     * 输入PIN码
     */
    private void showPinDialog() {
        // The first call builds the dialog through PinDialog.create with the listener that starts
        // requestRandomCode; later calls show that same instance again, so the listener is bound
        // once.
        if(pinDialog == null) {
        	pinDialog = PinDialog.create(this, new PinDialog.OnPinEnteredListener() {
    			@Override
    			public void onPinEntered(String pin) {
    				requestRandomCode(pin);
    			}
    		});
        	pinDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {}
			});
        } else {
        	pinDialog.show();
        }
    }

    /**
     * 初始化ui
     */
    @Override
    protected void initViews() {
        // Binds every view the rest of the activity reads, so it must run before initListeners,
        // initData and any task.
        setContentView(R.layout.activity_personal_center_confirm_order);
        resources = getResources();
        context = this;
        backImage = (ImageView) findViewById(R.id.imv_back);
        musicFlowText = (TextView) findViewById(R.id.tv_music_flow);
        musicIcon = (ImageView) findViewById(R.id.imv_music);
        payButton = (Button) findViewById(R.id.confirm_to_pay);
        payWayGroup = (MyRadioGroup) findViewById(R.id.mrg_pay_way);
        alipayRadio = (RadioButton) findViewById(R.id.rb_alipay);
        zxqPayRadio = (RadioButton) findViewById(R.id.rb_zxq_pay);
        alipayLayout = (RelativeLayout) findViewById(R.id.rl_alipay_wey);
        zxqPayLayout = (RelativeLayout) findViewById(R.id.rl_zxqpay_way);
        specValueText = (TextView) findViewById(R.id.tv_goods_spec_value);
        goodsPriceText = (TextView) findViewById(R.id.tv_goods_price);
        goodsPriceSignText = (TextView) findViewById(R.id.tv_goods_price_sign);
        rmbPriceText = (TextView) findViewById(R.id.tv_rmb_price);
        zxqPriceText = (TextView) findViewById(R.id.tv_zxq_price);
        scopeDescText = (TextView) findViewById(R.id.tv_scope_desc);
        usefulLifeText = (TextView) findViewById(R.id.tv_useful_life);
        rmbPriceLayout = (LinearLayout) findViewById(R.id.ll_show_rmb_price);
        zxqPriceLayout = (LinearLayout) findViewById(R.id.ll_show_zxq_price);
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imv_back:
                // Returns payResult under code 102 but, unlike onBackPressed, never opens
                // MainStateVehicleActivity on success.
                Intent intent = new Intent();
                intent.putExtra("isSuccess", payResult);
                setResult(102, intent);
                finish();
                break;
            case R.id.confirm_to_pay:
                // Checked before either payment path starts a request.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    AppContext.showToast(R.string.net_not_avaliable);
                    return;
                }
                if (payWay == alipayWay) {//支付宝支付的逻辑
                    requestRedirectPay();
                } else if (payWay == zxqPayWay) {//积分支付的逻辑
                    // zxq pay needs a PIN: without the session flag the server is asked first;
                    // with it, the lockout time decides between the PIN dialog and
                    // PinLockedDialog.
                    String token = UserSession.getUserInfo().getToken();
                    String timestamp = System.currentTimeMillis() + "";
                    String vin = UserSession.getUserInfo().getVin();
                    //判断是否设置了PIN码
                    if (!UserSession.getUserInfo().isIf_have_pin()) {
                    	showLoading();
                        new FindVehicleInfoTask(token, timestamp, vin).execute();
                    } else {
                        // Time of the last lock, stored per vin by PaymentTask on error 14733; the
                        // default 0 means no lock was stored and the check below passes.
                        Long lastTime1 = PreferenceUtil.getLong("pin", UserSession.getUserInfo().getVin() + "pin_error_save_time", 0L);
                        // The lock lasts 600000 ms, ten minutes: with a lock stored at time T, a
                        // click at T + 5 minutes shows PinLockedDialog and a click from T + 10
                        // minutes on shows the PIN dialog.
                        if (System.currentTimeMillis() - 600000L >= lastTime1){
                            showPinDialog();
                        } else {
                            PinLockedDialog.show(this);
                        }
                    }
                } else {
                    AppContext.showToast(R.string.selector_pay_way);
                }
                break;
        }
    }

    //获取服务内容包含服务范围和有效期
    public void showDescription(String mDescription) {
        // Splits a "scope,validity" text: "All regions,30 days" puts "All regions" in
        // scopeDescText and "30 days" in usefulLifeText, while text without a comma goes wholly to
        // the scope view. Only the first two parts are used; null or empty leaves both views
        // unchanged.
        if (!"".equals(mDescription) && mDescription != null) {
            if (mDescription.contains(",")) {
                String[] splitStr = mDescription.split(",");
                scopeDescText.setText(splitStr[0]);
                scopeDescText.setVisibility(View.VISIBLE);
                usefulLifeText.setText(splitStr[1]);
                usefulLifeText.setVisibility(View.VISIBLE);
            } else {
                scopeDescText.setText(mDescription);
                scopeDescText.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // Both cases refresh both price rows and change the headline price: the RMB case shows
        // rmbPrice with the price sign visible, the zxq case appends the zxq_coupon string and
        // hides the sign.
        switch (checkedId) {
            case R.id.rb_alipay:
                payWay = alipayWay;
                rmbPriceText.setText(rmbPrice);
                zxqPriceText.setText(zxqPrice);
                goodsPriceSignText.setVisibility(View.VISIBLE);
                goodsPriceText.setText(rmbPrice);
                payButton.setText(R.string.selector_pay_way_alipay);
                break;
            case R.id.rb_zxq_pay:
                payWay = zxqPayWay;
                zxqPriceText.setText(zxqPrice);
                rmbPriceText.setText(rmbPrice);
                goodsPriceSignText.setVisibility(View.INVISIBLE);
                goodsPriceText.setText(zxqPrice + getResources().getString(R.string.zxq_coupon));
                payButton.setText(R.string.selector_pay_way_zxq);
                break;
        }
    }

    /**
     * 读取订单信息并初始化界面
     */
    @Override
    protected void initListeners() {
        // Reads the order extras and fills the views bound by initViews. The four branches cover
        // both prices, zxq only, RMB only, and neither; in the last one payWay stays 0 and neither
        // option is shown.
        Intent intent = getIntent();
        if (intent != null) {
            payOrderId = intent.getStringExtra("payOrderId");
            zxqPrice = intent.getStringExtra("zxqPrice");
            rmbPrice = intent.getStringExtra("rmbPrice");
            String description = intent.getStringExtra("description");
            specValue = intent.getStringExtra("specValue");
            goodsName = intent.getStringExtra("goodsName");
            String goodsCatId = intent.getStringExtra("goodsCatId");

            if (!StringUtils.isEmpty(rmbPrice) && !StringUtils.isEmpty(zxqPrice)) {
                alipayLayout.setVisibility(View.VISIBLE);
                zxqPayLayout.setVisibility(View.VISIBLE);
                rmbPriceLayout.setVisibility(View.VISIBLE);
                zxqPriceLayout.setVisibility(View.VISIBLE);
                goodsPriceSignText.setVisibility(View.VISIBLE);
                // payWay is set directly as well as by checking the radio, so the chosen method
                // holds even if the group listener is not attached yet.
                alipayRadio.setChecked(true);
                payWay = alipayWay;
                goodsPriceText.setText(rmbPrice);
                payButton.setText(R.string.selector_pay_way_alipay);
                rmbPriceText.setText(rmbPrice);
                zxqPriceText.setText(zxqPrice);
                // The balance check runs whenever a zxq price exists, so the zxq option stays
                // disabled until the balance response arrives.
                checkZxqBalance(zxqPrice, rmbPrice);
            } else if (StringUtils.isEmpty(rmbPrice) && !StringUtils.isEmpty(zxqPrice)) {
                alipayLayout.setVisibility(View.GONE);
                zxqPayLayout.setVisibility(View.VISIBLE);
                rmbPriceLayout.setVisibility(View.GONE);
                zxqPriceLayout.setVisibility(View.VISIBLE);
                goodsPriceSignText.setVisibility(View.INVISIBLE);
                zxqPayRadio.setChecked(true);
                payWay = zxqPayWay;
                goodsPriceText.setText(zxqPrice + getResources().getString(R.string.zxq_coupon));
                payButton.setText(R.string.selector_pay_way_zxq);
                zxqPriceText.setText(zxqPrice);
                checkZxqBalance(zxqPrice, rmbPrice);
            } else if (!StringUtils.isEmpty(rmbPrice) && StringUtils.isEmpty(zxqPrice)) {
                // RMB only: no balance check is started, as the zxq option is hidden.
                alipayLayout.setVisibility(View.VISIBLE);
                zxqPayLayout.setVisibility(View.GONE);
                rmbPriceLayout.setVisibility(View.VISIBLE);
                zxqPriceLayout.setVisibility(View.GONE);
                goodsPriceSignText.setVisibility(View.VISIBLE);
                alipayRadio.setChecked(true);
                payWay = alipayWay;
                goodsPriceText.setText(rmbPrice);
                payButton.setText(R.string.selector_pay_way_alipay);
                rmbPriceText.setText(rmbPrice);
            } else {
                alipayLayout.setVisibility(View.GONE);
                zxqPayLayout.setVisibility(View.GONE);
            }

            // Category ids pick the service icon; any other id leaves the icon as the layout
            // defines it.
            if ("0101".equals(goodsCatId)) {
                musicIcon.setBackgroundResource(R.drawable.person_center_icon_music);
                musicIcon.setVisibility(View.VISIBLE);
            } else if ("0102".equals(goodsCatId)) {
                musicIcon.setBackgroundResource(R.drawable.person_center_wifi_wifi_icon);
                musicIcon.setVisibility(View.VISIBLE);
            }

            showDescription(description);
            musicFlowText.setText(goodsName);
            musicFlowText.setVisibility(View.VISIBLE);
            specValueText.setText(specValue);
            specValueText.setVisibility(View.VISIBLE);
        }
        // Runs even when there is no intent, so the price views keep the same text style either
        // way.
        ViewUtils.applyTextStyle(specValueText, rmbPriceText, zxqPriceText, goodsPriceText, goodsPriceSignText);
    }

    /**
     * 设置点击和选择监听
     */
    @Override
    protected void initData() {
        // The activity itself is the listener for both clicks (onViewClicked) and payment method
        // changes (onCheckedChanged).
        backImage.setOnClickListener(this);
        payButton.setOnClickListener(this);
        payWayGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 加载动画显示
     */
    @Override
    public void showLoading() {
    	// Shows the dialog only when it is hidden, so the calls from requestRandomCode and then
    	// PaymentTask's onPreExecute don't stack two dialogs.
    	if (loadingDialog10 == null) {
    		loadingDialog10 = LoadingDialog.create(this, false);
        }
        if (!loadingDialog10.isShowing()) {
        	loadingDialog10.show();
        }
    }
    /**
     * 加载动画隐藏
     */
    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created or is already closed, so every task can
        // call it unconditionally.
        if (loadingDialog10 != null && loadingDialog10.isShowing()) {
        	loadingDialog10.dismiss();
        }
    }

    private class BalanceSummaryTask extends AsyncTask<String, Void, String> {
        /**
         * Fetches the zxq balance and from it enables the zxq option or keeps it disabled; it
         * keeps its own copies of both prices taken at construction.
         */
        private String url;
        private String token;
        private String timestamp;
        private String vin;
        String rmbPrice;
        String zxqPrice;

        public BalanceSummaryTask(String token, String timestamp, String vin, String rmbPrice, String zxqPrice) {
            this.token = token;
            this.timestamp = timestamp;
            this.vin = vin;
            this.rmbPrice = rmbPrice;
            this.zxqPrice = zxqPrice;
            url = null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            // token, timestamp and vin are concatenated into a JSON object in the data query
            // parameter; the URL is read later in doInBackground.
            url = "https://mp.carservice.example/app-mp/point/1.0/balanceSummary?data={\"token\":\"" + token
                    + "\",\"timestamp\":\"" + timestamp + "\",\"vin\":\"" + vin + "\"}";
        }

        @Override
        protected String doInBackground(String... params) {
            HttpRequest request = new HttpRequest(url);
            return request.request();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            hideLoading();
            Log.d("PersonalCenterConfirmOrderActivity", "result = " + result);
            if (result == null) {
                AppContext.showToast(R.string.request_server_error);
                return;
            }
            try {
                ZebraCoinBalanceBean zebraCoinBalanceBean = new ResponseParser(result).parseZebraCoinBalance();
                // On an error response ToastUtil.handleCommonError handles known codes and returns
                // false otherwise, then ErrorHandler shows the code; the zxq option stays
                // disabled.
                ErrorResponse errResp = zebraCoinBalanceBean.getErr_resp();
                if (errResp != null) {
                    String errorCode = errResp.getCode();
					if (!ToastUtil.handleCommonError(errorCode)) {
                        ErrorHandler.showError(errorCode);
                    }
                } else {
                    String amount = zebraCoinBalanceBean.getData().getResult().getAmount();
                    if (!StringUtils.isEmpty(amount)) {
                        // Example: balance "50" and price "80" gives 50 < 80, so zxq stays
                        // disabled, and with no RMB price the pay button too; balance "100" turns
                        // the row white and enables the radio and the pay button. A value that
                        // won't parse goes to the catch and the server-error toast.
                        float amountFloat = Float.parseFloat(amount);
                        float zxqPriceFloat = Float.parseFloat(zxqPrice);
                        if (amountFloat < zxqPriceFloat) {
                            Log.d("PersonalCenterConfirmOrderActivity", "amountFloat = " + amountFloat + ",zxqPriceFloat = " + zxqPriceFloat);
                            if (!StringUtils.isEmpty(this.rmbPrice)) {
                                zxqPayLayout.setBackgroundColor(Color.parseColor("#1A000000"));
                                zxqPayRadio.setEnabled(false);
                            } else {
                                zxqPayLayout.setBackgroundColor(Color.parseColor("#1A000000"));
                                payButton.setEnabled(false);
                                zxqPayRadio.setEnabled(false);
                            }
                        } else if (amountFloat >= zxqPriceFloat) {
                            // A zero balance never enables zxq, even for a price of "0": 0 >= 0
                            // passes but 0 > 0 fails, leaving the disabled state set by
                            // checkZxqBalance.
                            if (amountFloat > 0) {
                                zxqPayLayout.setBackgroundColor(Color.WHITE);
                                payButton.setEnabled(true);
                                zxqPayRadio.setEnabled(true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                AppContext.showToast(R.string.request_server_error);
                e.printStackTrace();
            }
        }
    }

    private class PaymentTask extends AsyncTask<String, Void, String> {
    	
        /**
         * Posts the zxq payment with the encrypted PIN, then handles the two PIN error codes,
         * other errors, and the order status.
         */
        private String url;
        private String token;
        private String vin;
        private String timestamp;
        private String payOrderId;
        private String productCode;
        private String verifyType;
        private String pin;

        public PaymentTask(String token, String vin, String timestamp, String orderId,
                           String productCode, String verifyType, String pin) {
            this.token = token;
            this.vin = vin;
            this.timestamp = timestamp;
            this.payOrderId = orderId;
            this.productCode = productCode;
            this.verifyType = verifyType;
            this.pin = pin;
            url = null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            // The button stays disabled while the request runs, so a second tap can't submit
            // again; onPostExecute enables it on every outcome.
            payButton.setEnabled(false);
            url = "https://mp.carservice.example/app-mp/pay/1.0/paymentMP?data={\"token\":\"" + token + "\",\"vin\":\""
                    + vin + "\",\"timestamp\":\"" + timestamp + "\",\"pay_order_id\":\"" + payOrderId
                    + "\",\"pay_gateway_product_code\":\"" + productCode + "\",\"verify_type\":\"" + verifyType
                    + "\",\"pin\":\"" + this.pin + "\"}";
        }

        @Override
        protected String doInBackground(String... params) {
            HttpRequest request = new HttpRequest(url);
            return request.request();
        }

        @Override
        protected void onPostExecute(String result) {
        	
            super.onPostExecute(result);
            hideLoading();
            payButton.setEnabled(true);
            Log.d("PersonalCenterConfirmOrderActivity", "result = " + result);
            if (result == null) {
                AppContext.showToast(R.string.request_server_error);
                return;
            }
            
            try {
                ResponseParser parser = new ResponseParser(result);
                PaymentBean paymentBean = parser.parsePayment();
                ErrorResponse errorResponse = paymentBean.getErr_resp();
                if (errorResponse != null) {
                    // Code 14733: closes the PIN dialog, vibrates, shows LogoutDialog, and stores
                    // the current time under the vin-keyed "pin" preference that onViewClicked
                    // reads for the ten-minute lockout.
                    if ("14733".equals(errorResponse.getCode())) {
                    	pinDialog.dismiss();
                        if (vibrator == null) {
                            vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        }
                        // Android pattern: wait 100 ms, vibrate 400 ms, wait 100 ms, vibrate 400
                        // ms; repeat index -1 plays it once.
                        long[] pattern = {100, 400, 100, 400};
                        vibrator.vibrate(pattern, -1);
                        LogoutDialog.show(PersonalCenterConfirmOrderActivity.this);
                        PreferenceUtil.put("pin", UserSession.getUserInfo().getVin() + "pin_error_save_time", Long.valueOf(System.currentTimeMillis()));
                    } else if ("14732".equals(errorResponse.getCode())){
                        if (vibrator == null) {
                            vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        }
                        long[] pattern = {100, 400, 100, 400};
                        vibrator.vibrate(pattern, -1);
                        ErrorHandler.showError(errorResponse.getCode());
                        // The PIN dialog is shown again 10 ms later through the app handler, after
                        // the error message, so the user can enter the PIN again.
                        AppContext.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pinDialog.show();
                            }
                        }, 10);
                    } else {
                        // Other codes leave the PIN dialog as it is.
                        String errorCode = errorResponse.getCode();
                        if (!ToastUtil.handleCommonError(errorCode)) {
                            ErrorHandler.showError(errorCode);
                        }
                    }
                } else {
                	// A response without an error closes the PIN dialog before the status is read;
                	// with null data nothing else happens.
                	pinDialog.dismiss();
                    PaymentData paymentData = paymentBean.getData();
                    if (paymentData != null) {
                        String payOrderStatus = paymentData.getPay_order_status();
                        if ("100".equals(payOrderStatus)) {
                            //支付确认中
                            AppContext.showToastText("pay confirming");
                        } else if ("101".equals(payOrderStatus)) {
                            //支付成功
                        	payResult = "isSuccess";
                        	// payResult is already set before this dialog appears, so both the
                        	// return intent and onBackPressed see success; confirm and dismiss
                        	// both finish the activity.
                        	PaySuccessDialog paySuccessDialog = PaySuccessDialog.create(PersonalCenterConfirmOrderActivity.this, new PaySuccessDialog.OnConfirmListener() {
        						@Override
        						public void onConfirm() {
        							finish();
        						}
        					});
                        	TextView textView = paySuccessDialog.getTipsView();
                        	textView.setText(String.format(resources.getString(R.string.zxq_pay_success_text_tips)));
							textView.setVisibility(View.VISIBLE);
					    	paySuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                	finish();
                                }
                            });
                        } else if ("102".equals(payOrderStatus)) {
                            //支付失败
                            AppContext.showToastText("pay failed");
                        } else {
                            // An unknown status string is shown as it is.
                            AppContext.showToastText(payOrderStatus);
                        }
                    }
                }
            } catch (Exception e) {
                // Parse failures and other runtime errors end here with the server-error toast.
                e.printStackTrace();
                Logger.error(e.toString());
                AppContext.showToast(R.string.request_server_error);
            }
        }
    }

    private class RedirectPayTask extends AsyncTask<String, Void, String> {

        /**
         * Asks the server for a payment page URL, loads it into an AlertHelper, and finishes the
         * activity when that dialog is dismissed.
         */
        private String url;
        private String token;
        private String vin;
        private String timestamp;
        private String payOrderId;
        private String productCode;

        public RedirectPayTask(String token, String vin, String timestamp, String orderId, String productCode) {
            this.token = token;
            this.vin = vin;
            this.timestamp = timestamp;
            this.payOrderId = orderId;
            this.productCode = productCode;
            url = null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            // Disabled during the request and enabled again in onPostExecute, as in PaymentTask.
            payButton.setEnabled(false);
            url = "https://mp.carservice.example/app-mp/pay/1.0/redirectPayUrl?data={\"token\":\"" + token + "\",\"vin\":\""
                    + vin + "\",\"timestamp\":\"" + timestamp + "\",\"pay_order_id\":\"" + payOrderId
                    + "\",\"pay_gateway_product_code\":\"" + productCode + "\"}";
        }

        @Override
        protected String doInBackground(String... params) {
            HttpRequest request = new HttpRequest(url);
            return request.request();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            hideLoading();
            payButton.setEnabled(true);
            Log.d("PersonalCenterConfirmOrderActivity", "result = " + result);
            if (result == null) {
                AppContext.showToast(R.string.request_server_error);
                return;
            }

            try {
                ResponseParser parser = new ResponseParser(result);
                RedirectPayBean redirectPayBean = parser.parseRedirectPay();
                ErrorResponse errorResponse = redirectPayBean.getErr_resp();
                // Error codes go first to ToastUtil.handleCommonError and then, if it returns
                // false, to ErrorHandler.
                if (errorResponse != null) {
                    String errorCode = errorResponse.getCode();
					if (!ToastUtil.handleCommonError(errorCode)) {
                        ErrorHandler.showError(errorCode);
                    }
                } else {
                    RedirectPayData redirectPayData = redirectPayBean.getData();
                    if (redirectPayData != null) {
                        String redirectData = redirectPayData.getPay_redirect_url();

                        AlertHelper ah = new AlertHelper(PersonalCenterConfirmOrderActivity.this);
                        ah.loadUrl(redirectData);
                        ah.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        	@Override
                            public void onDismiss(DialogInterface dialog) {
                        		finish();
                            }
                        });
                    }
                }
             } catch (Exception e) {
                // Exceptions here are only logged, with no toast to the user.
                e.printStackTrace();
                Logger.error(e.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On success it also opens MainStateVehicleActivity with payResult before setting code
        // 102; otherwise only the result intent is set. The result is set before
        // super.onBackPressed, which finishes the activity by default.
        if ("isSuccess".equals(payResult)) {
            Intent main = new Intent(this, MainStateVehicleActivity.class);
            main.putExtra("isSuccess", payResult);
            startActivity(main);
            setResult(102, main);
        } else {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", payResult);
            setResult(102, intent);
        }
        super.onBackPressed();
    }

	@Override
	protected void onDestroy() {
		// Closes a still-showing loading dialog while the activity window is still attached; the
		// field is then cleared so the dialog is not kept after destroy.
		hideLoading();
		super.onDestroy();
		loadingDialog10 = null;
	}
}
