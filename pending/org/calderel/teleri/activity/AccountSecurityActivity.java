/*
 * Runs the account-security screen. From it the user can open the reset-password screen, set or
 * reset a PIN, and open a dialog about closing password-free payment. On start it enables or
 * disables the PIN entry from the session's relation value and queries the pay agreement in the
 * background. The close-pay control is greyed out until that query reports an active agreement.
 * All network paths share one lazily created loading dialog through showLoading and hideLoading.
 * Each agreement task builds its URL on the UI thread in onPreExecute, before doInBackground reads
 * it.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.QueryAgreementStatusByUserBean;
import org.calderel.teleri.bean.QueryAgreementStatusByUserData;
import org.calderel.teleri.bean.UnSignAgreemnetBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.dialog.SetPinDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.DensityUtils;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.widget.ZXQTitleBar;

public class AccountSecurityActivity extends Activity implements View.OnClickListener {

    private TextView pinCodeText;
    private TextView resetPasswordText;
    private ZXQTitleBar titleBar;

    /**
     * Created lazily by showLoading and set back to null by hideLoading and onDestroy, so the next
     * showLoading builds a fresh dialog; the status query, the unsign request and the vehicle-info
     * request all share it.
     */
    private LoadingDialog loadingDialog;
    /**
     * closePayImage and closePayText together mirror the agreement state: clickable, selected and
     * lightcolor when the query reports "101", otherwise unclickable, unselected and grey.
     */
    private ImageView closePayImage;
    private TextView closePayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
        titleBar.setOnImageButtonClickListener(new AccountSecurityTitleListener(this));

        resetPasswordText = (TextView) findViewById(R.id.tv_reset_password);
        pinCodeText = (TextView) findViewById(R.id.tv_set_pin_code);
        closePayImage = (ImageView) findViewById(R.id.imv_close_no_password_pay);
        closePayText = (TextView) findViewById(R.id.tv_close_no_password_pay);
        //绑定点击事件
        resetPasswordText.setOnClickListener(this);
        pinCodeText.setOnClickListener(this);
        closePayImage.setOnClickListener(this);

        // initial closePayImage state color
        closePayImage.setClickable(false);
        closePayImage.setSelected(false);
        closePayText.setTextColor(getResources().getColor(R.color.grey_button_press));

        // Empty or "2" disables the PIN entry and "1" enables it; any other value leaves the
        // layout's default state.
        String relation = UserSession.getInstance().getRelation();
        Log.d("AccountSecurityActivity", "relation:" + relation);

        if (TextUtils.isEmpty(relation)) {
            pinCodeText.setEnabled(false);
            pinCodeText.setTextColor(getResources().getColor(R.color.grey_button_press));

        } else if ("1".equals(relation)) {
            pinCodeText.setEnabled(true);
            pinCodeText.setTextColor(getResources().getColor(R.color.lightcolor));

        } else if ("2".equals(relation)) {
            pinCodeText.setEnabled(false);
            pinCodeText.setTextColor(getResources().getColor(R.color.grey_button_press));

        } else if ("3".equals(relation)) {
        }

        // Started last, so every view the task's onPostExecute touches is already bound.
        queryAgreementStatus();
    }

    /**
     * 查询以签约协议
     */
    private void queryAgreementStatus() {
        String token = UserSession.getInstance().getToken();
        String vin = UserSession.getInstance().getVin();
        // Decimal millisecond count sent as a string, e.g. "1700000000000"; the vehicle-info URL
        // sends it as a JSON number instead.
        String timestamp = System.currentTimeMillis() + "";
        String payProductCode = "11101";

        new QueryAgreementStatusTask(token, vin, timestamp, payProductCode).execute();
    }

    /**
     * Inner, non-static class, so onPostExecute can reach the activity's views and its
     * loading-dialog helpers directly.
     */
    class QueryAgreementStatusTask extends AsyncTask<String, Integer, String> {

        private String token;
        private String vin;
        private String timestamp;
        private String payProductCode;
        private String url;

        public QueryAgreementStatusTask(String token, String vin, String timestamp,
                                        String payProductCode) {
            this.token = token;
            this.vin = vin;
            this.timestamp = timestamp;
            this.payProductCode = payProductCode;

            // The URL is filled in by onPreExecute, which AsyncTask runs on the UI thread before
            // doInBackground, so the background call never sees this null.
            url = null;
        }

        @Override
        protected String doInBackground(String... params) {
            String result = new HttpRequest(url).request();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs before any branch, so the dialog closes on every outcome, including a null
            // result or a parse exception.
            hideLoading();

            Log.d("AccountSecurityActivity", "result = " + result);
            if (result == null) {
                AppContext.showToast(R.string.request_server_error);
            } else {
                try {
                    QueryAgreementStatusByUserBean queryAgreementStatusByUserBean = new ResponseParser(result).parseQueryAgreementStatus();
                    ErrorResponse err_resp = queryAgreementStatusByUserBean.getErr_resp();
                    // Error codes that ToastUtil reports as handled are skipped here; every other
                    // code goes to ErrorHandler, and the control is left unchanged.
                    if (err_resp != null) {
                        if (!ToastUtil.isHandledCode(err_resp.getCode())) {
                            ErrorHandler.handle(err_resp.getCode());
                        }
                    } else {
                        QueryAgreementStatusByUserData data = queryAgreementStatusByUserBean.getData();
                        if (data == null) return;

                        String agreementStatus = data.getAgreement_status();
                        // "100" greys the control out and "101" enables it; any other status, like
                        // missing data above, keeps the current state.
                        if ("100".equals(agreementStatus)) {
                            closePayImage.setClickable(false);
                            closePayImage.setSelected(false);
                            closePayText.setTextColor(getResources().getColor(R.color.grey_button_press));

                        } else if ("101".equals(agreementStatus)) {
                            closePayImage.setClickable(true);
                            closePayImage.setSelected(true);
                            closePayText.setTextColor(getResources().getColor(R.color.lightcolor));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error(e.toString());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            // Produces data={"token":"…","vin":"…","timestamp":"…","pay_product_code":"11101"} in
            // the query string, built by concatenation rather than through JSONObject.
            url = "https://mp.service.example/app-mp/pay/1.0/queryAgreementStatusByUser?data={\"token\":\""
                    + token + "\",\"vin\":\""
                    + vin + "\",\"timestamp\":\""
                    + timestamp + "\",\"pay_product_code\":\""
                    + payProductCode + "\"}";
            // the query part carries the token, so it is left out of the log
            Log.d("AccountSecurityActivity", "url =" + url.split("\\?")[0]);
        }
    }

    /**
     * JSONObject escapes the values. If put throws, the exception is printed and the URL is still
     * returned with whatever keys were already added.
     */
    private String buildVehicleInfoUrl() {
        JSONObject dataBodyJsonObject = new JSONObject();
        try {
            dataBodyJsonObject.put("token", UserSession.getInstance().getToken());
            dataBodyJsonObject.put("timestamp", System.currentTimeMillis());
            dataBodyJsonObject.put("vin", UserSession.getInstance().getVin());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "https://mp.service.example/app-mp/user/1.0/findVehicleInfo?data="
                + dataBodyJsonObject.toString();
    }

    /**
     * Called from onClick when the session reports that no PIN exists yet.
     */
    public void loadVehicleInfo() {
        requestVehicleInfo(buildVehicleInfoUrl());
    }

    /**
     * Holds only the vehicle-info request, which lets onDestroy cancel it; the agreement tasks are
     * not stored.
     */
    private AsyncTask<String, Integer, String> task;

    /**
     * Shows the loading dialog; nothing in this method hides it again.
     */
    private void requestVehicleInfo(String url) {
        showLoading();
        // the query part carries the token, so it is left out of the log
        Logger.debug("requestVehicleInfoData_url:" + url.split("\\?")[0]);
        // Unlike the agreement tasks, this one gets its URL as the execute argument and reports
        // through VehicleInfoCallback.
        task = new HttpPostTask("httpsPost", new VehicleInfoCallback(this)).execute(url);
    }

    /**
     * Sends the same token, vin, timestamp and product code as queryAgreementStatus, but to the
     * unsign endpoint.
     */
    protected void queryUnsignAgreement() {
        String token = UserSession.getInstance().getToken();
        String vin = UserSession.getInstance().getVin();
        String timestamp = System.currentTimeMillis() + "";
        String payProductCode = "11101";

        new UnsignAgreementTask(token, vin, timestamp, payProductCode).execute();
    }

    /**
     * Same request flow as QueryAgreementStatusTask; on success it greys the close-pay control out
     * instead of reading a status.
     */
    class UnsignAgreementTask extends AsyncTask<String, Integer, String> {

        private String token;
        private String vin;
        private String timestamp;
        private String payProductCode;
        private String url;

        public UnsignAgreementTask(String token, String vin, String timestamp, String payProductCode) {
            this.token = token;
            this.vin = vin;
            this.timestamp = timestamp;
            this.payProductCode = payProductCode;

            url = null;
        }

        @Override
        protected String doInBackground(String... params) {
            String result = new HttpRequest(url).request();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            hideLoading();
            Log.d("AccountSecurityActivity", "result = " + result);
            if (result == null) {
                AppContext.showToast(R.string.request_server_error);
            } else {
                try {
                    UnSignAgreemnetBean unSignAgreemnetBean = new ResponseParser(result).parseUnSignAgreement();
                    ErrorResponse err_resp = unSignAgreemnetBean.getErr_resp();
                    if (err_resp != null) {
                        if (!ToastUtil.isHandledCode(err_resp.getCode())) {
                            ErrorHandler.handle(err_resp.getCode());
                        }
                    } else {
                        // A reply without data returns early and leaves the control enabled.
                        if (unSignAgreemnetBean.getData() == null) return;
                        closePayImage.setClickable(false);
                        closePayImage.setSelected(false);
                        closePayText.setTextColor(getResources().getColor(R.color.grey_button_press));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the status query, which only logs, a failure here is shown to the
                    // user as a toast of the exception text.
                    AppContext.showToast(e.toString());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            url = "https://mp.service.example/app-mp/pay/1.0/unSignAgreemnet?data={\"token\":\""
                    + token + "\",\"vin\":\""
                    + vin + "\",\"timestamp\":\""
                    + timestamp + "\",\"pay_product_code\":\""
                    + payProductCode + "\"}";
            // the query part carries the token, so it is left out of the log
            Log.d("AccountSecurityActivity", "url =" + url.split("\\?")[0]);
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, false);
        }

        // The isShowing check keeps repeated calls, for example from two requests in flight, from
        // showing the same dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Clears the field only when the dialog was showing; a created but hidden dialog is kept
        // for reuse.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 关闭支付点击事件
     */
    private void showClosePayTips() {
        // Reuses SetPinDialog with PayTipListener and restyles its content text: 22dp side
        // margins, 16dp top margin, the close-pay tip text and dark grey #333333.
        SetPinDialog ins = SetPinDialog.show(
                this,
                new PayTipListener(this));
        TextView contentView = ins.getContentView();
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(DensityUtils.dip2px(this, 22), DensityUtils.dip2px(this, 16), DensityUtils.dip2px(this, 22), 0);
        contentView.setLayoutParams(contentParams);
        contentView.setText(R.string.close_no_password_pay_tips);
        contentView.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 修改登录密码
            case R.id.tv_reset_password:
                startActivity(new Intent(this, ResetPasswordSuperActivity.class));
                break;
            // 设置、重置PIN码
            case R.id.tv_set_pin_code:
                // Without a PIN, vehicle info is fetched first; with one, the user goes straight
                // to ResetPinActivity.
                if (!UserSession.getInstance().isIf_have_pin()) {
                    loadVehicleInfo();
                } else {
                    startActivity(new Intent(this, ResetPinActivity.class));
                }
                break;
            // Only reachable once the agreement query has made the image clickable with status
            // "101".
            case R.id.imv_close_no_password_pay:
                showClosePayTips();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // Only an unfinished vehicle-info task is cancelled, and cancel(true) may interrupt its
        // thread.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
            task = null;
        }
    }
}
