/*
 * Runs the first step of password recovery: the user enters a phone number, requests a
 * verification code, types it in and moves on. Tapping the get-code view starts
 * MobileDuplicateCheckTask, and its reply goes to handleDuplicateResult, which on "true" starts
 * SendVerifyCodeTask and the countdown handler. The next view calls submitVerifyCode, which runs
 * ValidateVCodeTask; on success that task stores mvCode and chains ValidateVehicleTask, whose
 * hasVehicle answer opens either ForgotPasswordIdentityActivity or ForgotpasswordResetActivity.
 * requestedPhone ties the steps together: it is set when the check starts, and validation only
 * proceeds while it still equals phoneNumber. Each task builds its URL in onPreExecute, fetches in
 * doInBackground and handles the reply on the UI thread.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

public class ForgotPasswordActivity extends Activity implements View.OnClickListener {

    private EditText phoneEdit;          // 手机号:
    private EditText codeEdit;           // 验证码:
    RelativeLayout phoneLayout;     // 手机输入框布局:
    RelativeLayout codeLayout;      // 验证码输入框布局:
    TextView getCodeText;                // 获取验证码TextView:
    private LinearLayout nextLayout;        // 下一步LinearLayout:
    ImageView clearPhoneView;                      //清除输入手机号按钮:
	ImageView clearCodeView;                       //清除输入验证码按钮
    /**
     * Set to 60 when a code is sent, and set back to 0 whenever the get-code view is reset, either
     * after a failed duplicate check or after ValidateVehicleTask navigates away.
     */
    int countdown;                           // 倒计时:
    String verifyCode = "";                      // 验证码:
    /**
     * Read by the get-code click, updateNextButton and submitVerifyCode, and forwarded to the next
     * activity; this class never writes it.
     */
    String phoneNumber = "";                     // 手机号:
    Handler handler = new CountdownHandler2(this);                     // 倒计时任务执行Handler:
    /**
     * Filled from mv_code in a successful validateVCode reply, then sent to checkHasVehicle and
     * passed to whichever activity opens next.
     */
    private String mvCode = "";                        //校验码:
    private String realName = "";                       //用户名称:
    /**
     * submitVerifyCode refuses to validate unless this still equals phoneNumber, so a number
     * edited after the request is rejected.
     */
    private String requestedPhone = "";                    // 已经请求过验证码的手机号码：

    /**
     * initViews.
     */
    private void initViews() {
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        codeLayout = (RelativeLayout) findViewById(R.id.rl_code);
        phoneEdit = (EditText) findViewById(R.id.edt_forget_password_phone);
        codeEdit = (EditText) findViewById(R.id.edt_forget_password_verify_code);
        getCodeText = (TextView) findViewById(R.id.tv_forget_password_getverifycode);
        nextLayout = (LinearLayout) findViewById(R.id.ll_forget_password_next);
        getCodeText.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        // Starts disabled; updateNextButton and ValidateVCodeTask's reply are what turn it on.
        nextLayout.setEnabled(false);
        
        clearPhoneView = (ImageView) findViewById(R.id.imb_forgotpassword_clear_phone);
        clearPhoneView.setOnClickListener(this);
        
        clearCodeView = (ImageView) findViewById(R.id.imb_forgotpassword_clear_code);
        clearCodeView.setOnClickListener(this);

        findViewById(R.id.imv_left).setOnClickListener(new ForgotPasswordBackListener(this));

        // 手机验证码输入监听
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));

        codeEdit.setOnFocusChangeListener(new CodeFocusListener(this));
    }

    /**
     * method description: handle phone number duplicate check's result.
     *
     * @param result String
     */
    private void handleDuplicateResult(String result) {

        // Only the exact string "true" sends a code. "false", null or any other value re-arms the
        // get-code view, highlights the phone box and shows the forget_password_toast_notregister
        // message.
        if ("true".equals(result)) {
            phoneLayout.setBackgroundColor(getResources().getColor(R.color.white));
            // requestedPhone was recorded when the check began, so the code goes to the number
            // that was checked even if the field changed while the check was running.
            new SendVerifyCodeTask("", "1211", requestedPhone).execute(new String[0]);
            // The get-code view stays disabled from onClick while the countdown runs; it is
            // re-enabled only by the reset branches.
            countdown = 60;
            getCodeText.setTextColor(0x55333333);
            getCodeText.setText(R.string.verify_code_hint);
            // Posts an empty message to the countdown handler after countdown has been given its
            // start value.
            handler.sendEmptyMessage(0);
        } else {
            // Clearing countdown and re-enabling the view lets the user tap again, since onClick
            // disabled it before the check.
            countdown = 0;
            getCodeText.setEnabled(true);
            getCodeText.setTextColor(getResources().getColorStateList(R.color.color_getverifycode));
            getCodeText.setText(getResources().getString(R.string.register_tv_reget_verifycode));
            phoneLayout.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
            ToastUtil.show(this,
                    getResources().getString(R.string.forget_password_toast_notregister));

        }
    }

    /**
     * method description:Phone Number check.
     */
    final boolean isPhoneValid() {
        // Checks the field's current text through ViewUtils.isValidPhone rather than the
        // phoneNumber field.
        return ViewUtils.isValidPhone(phoneEdit.getText().toString());
    }

    final void updateNextButton() {
        // Enables next only when both values are non-null and non-empty; for example, a filled
        // phone with an empty code keeps it disabled.
        if ((phoneNumber == null || phoneNumber.equals("")) || (verifyCode == null || verifyCode.equals(""))) {
            nextLayout.setEnabled(false);
        } else {
            nextLayout.setEnabled(true);
        }
    }

    /**
     * 提交验证码.
     *
     * @return void
     */
    private void submitVerifyCode() {

        // A mismatch covers two cases: no code has been requested yet (requestedPhone still holds
        // its initial value), or the number was changed after requesting. The toast then depends
        // on whether the field holds a valid number.
        if (!requestedPhone.equals(phoneNumber)) {
            if (isPhoneValid()) {
                ToastUtil.show(this,
                        getResources().getString(R.string.forget_password_toast_verifycode_error));
            } else {
                Toast.makeText(ForgotPasswordActivity.this, R.string.incorrect_phone_number, Toast.LENGTH_SHORT).show();
                phoneLayout.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
            }
        
        } else {
            // Builds the validateVCode payload: token and timestamp are sent empty, operation_type
            // is the fixed "2", and the code and number come from the fields.
            JSONObject params = new JSONObject();
            try {
                params.put("token", "");
                params.put("timestamp", "");
                params.put("vcode", verifyCode);
                params.put("operation_type", "2");
                params.put("mobile", phoneNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result arrives in ValidateVCodeTask.handleResponse, which also decides whether
            // next becomes enabled again.
            new ValidateVCodeTask("validateVCode", params).execute(new String[0]);
        }

    }

    /**
     * method description: listens to clicks on the views.
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_forgotpassword_clear_phone:
                phoneEdit.setText("");
                phoneLayout.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_forget_password_getverifycode:
                // Disabled up front so repeated taps cannot start a second check. Each rejecting
                // branch below re-enables it, and so do the failure paths of
                // MobileDuplicateCheckTask.
                getCodeText.setEnabled(false);
                codeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                if (null == phoneNumber || phoneNumber.equals("")) {
                    Toast.makeText(ForgotPasswordActivity.this, R.string.incorrect_phone_number_null, Toast.LENGTH_SHORT).show();
                    phoneLayout.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                    getCodeText.setEnabled(true);
                } else {
                    if (!isPhoneValid()) {
                        Toast.makeText(ForgotPasswordActivity.this, R.string.incorrect_phone_number, Toast.LENGTH_SHORT).show();
                        phoneLayout.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                        getCodeText.setEnabled(true);
                    } else {
                        getCodeText.setEnabled(false);
                        long timestamp = System.currentTimeMillis();
                        // Recorded before the task starts, so the later comparison in
                        // submitVerifyCode is made against the number that was actually checked.
                        requestedPhone = phoneNumber;
                        new MobileDuplicateCheckTask("", timestamp, phoneNumber).execute(new String[0]);
                    }
                }
                // The keyboard is hidden on every path of this case, including the rejecting ones.
                KeyboardUtils.hideKeyboard(phoneEdit);
                KeyboardUtils.hideKeyboard(codeEdit);
                break;
            case R.id.imb_forgotpassword_clear_code:
                codeEdit.setText("");
                codeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_forget_password_next:
                submitVerifyCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initViews();
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
        ViewUtils.setupInputs(phoneEdit, codeEdit);
    	// When the from_reset extra is true, the number is taken from the current session and
    	// locked: the field can't be focused or edited, and its clear button is hidden.
    	if (getIntent().getBooleanExtra("from_reset", false)) {
        	phoneEdit.setFocusable(false);
        	phoneEdit.setText(UserSession.getCurrent().getMobile());
        	phoneEdit.setEnabled(false);
        	clearPhoneView.setVisibility(View.INVISIBLE);
    	}
    }

    // -----------------------------------------------
    // Asynctasks
    // -----------------------------------------------

    /**
     * class description: task of sending verification code.
     */
    class SendVerifyCodeTask extends AsyncTask {

        /**
         * Assigned in onPreExecute, which runs on the UI thread before doInBackground reads it.
         */
        private String url;
        private String token;
        private String timestamp;
        private String mobile;

        SendVerifyCodeTask(String token, String timestamp, String mobilePhone) {
            this.token = token;
            this.timestamp = timestamp;
            this.mobile = mobilePhone;
        }

        /**
         * Description: request server.
         *
         * @param ss String...
         * @return
         */
        protected String requestServer(String... ss) {
            // Blocking HTTP call made on the background thread; handleResponse treats a null
            // result as a failed request.
            return new HttpRequest(url).execute();
        }

        /**
         * Description: handle post task.
         *
         * @param result String
         * @return
         */
        protected void handleResponse(String result) {

            // AsyncTask's base onPostExecute does nothing, so this call does not change the flow.
            super.onPostExecute(result);
            if (null != result) {
                Logger.log(result);
                ResponseParser rp = new ResponseParser(result);
                ResponseBean rsp = rp.parse();
                // Success requires no error part and a data field that parses as a JSON object. If
                // parsing fails, the JSONException is only printed and no toast appears.
                if (rsp.getErr_resp() == null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        new JSONObject(json.getString("data"));
                        ToastUtil.show(ForgotPasswordActivity.this,
                                getResources().getString(R.string.verifycode_send_success));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ErrorResponse err = rsp.getErr_resp();
                    String errCode = err.getCode();
                    String errMsg = err.getMsg();
                    // The error code goes to ErrorHandler; the countdown started in
                    // handleDuplicateResult is left running.
                    ErrorHandler.handle(errCode);
                    Logger.log("error code:" + errCode + " error message:" + errMsg);
                }
            } else {
                ToastUtil.show(ForgotPasswordActivity.this, R.string.request_server_error_trylater);
            }

        }

        @Override
        protected Object doInBackground(Object... objects) {
            // execute(new String[0]) hands over a String[] as the varargs array, so this cast
            // holds; an execute call with other argument types would throw ClassCastException
            // here.
            return requestServer((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResponse((String) result);
        }

        /**
         * Description: pre task.
         *
         * @return
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Builds the data query parameter as JSON text by string concatenation from the three
            // constructor values.
            url = "https://gateway.example/app-mp/user/1.0/verifyCode2Mobile?data=" +
                    "{\"token\":\"" + token + "\"" + "," +
                    "\"timestamp\":\"" + timestamp + "\"" + "," +
                    "\"mobile\":\"" + mobile + "\"" +
                    "}";
            Logger.log("url:" + url);
        }

    }

    /**
     * class description: task of validating verification code.
     */
    class ValidateVCodeTask extends AsyncTask {

        private String url;
        private String action;
        private JSONObject params;

        /**
         * action becomes the last path segment of the URL, and params is sent as the data query
         * parameter.
         */
        ValidateVCodeTask(String action, JSONObject params) {
            this.action = action;
            this.params = params;
        }

        /**
         * Description: request server.
         *
         * @param ss String...
         * @return
         */
        protected String requestServer(String... ss) {
            return new HttpRequest(url).execute();
        }

        /**
         * Description: handle post task.
         *
         * @param result String
         * @return
         */
        protected void handleResponse(String result) {

            super.onPostExecute(result);
            // Re-enabled first, on every outcome, because onPreExecute disabled it to block repeat
            // submits.
            nextLayout.setEnabled(true);
            if (null != result) {
                Logger.log(result);
                ResponseParser rp = new ResponseParser(result);
                ResponseBean rsp = rp.parse();
                if (rsp.getErr_resp() == null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject data = json.getJSONObject("data");
                        // If the reply can't be parsed, mvCode keeps its earlier value and the
                        // chain below still runs with it.
                        mvCode = data.getString("mv_code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONObject param = new JSONObject();
                    try {
                        param.put("mv_code", mvCode);
                        param.put("timestamp", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Chains the checkHasVehicle request; the choice of next screen is made in
                    // ValidateVehicleTask's reply handler.
                    new ValidateVehicleTask("checkHasVehicle", param).execute(new String[0]);
                    codeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    ErrorResponse err = rsp.getErr_resp();
                    String errCode = err.getCode();
                    String errMsg = err.getMsg();
                    ErrorHandler.handle(errCode);
                    // After ErrorHandler runs, 14680 highlights the code box and 14681 clears the
                    // highlight; any other code leaves the box color unchanged.
                    if ("14680".equals(errCode)) {
                        codeLayout.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                    } else if ("14681".equals(errCode)) {
                        codeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            } else {
                ToastUtil.show(ForgotPasswordActivity.this, R.string.request_server_error_trylater);
            }

        }

        @Override
        protected Object doInBackground(Object... objects) {
            return requestServer((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResponse((String) result);
        }

        /**
         * Description: pre task.
         *
         * @return
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Example: with action "validateVCode", the URL ends in validateVCode?data= followed
            // by the params JSON text.
            url = "https://gateway.example/app-mp/user/1.0/" + action + "?data=" + params.toString();
            Logger.log("url:" + url);
            // Disabled while the request is in flight; handleResponse turns it back on.
            nextLayout.setEnabled(false);
        }

    }

    /**
     * class description: check whether phone number is already registered.
     */
    class MobileDuplicateCheckTask extends AsyncTask {

        private String url;
        private String token;
        /**
         * Milliseconds from System.currentTimeMillis, taken in onClick and written into the URL in
         * decimal.
         */
        private long timestamp;
        private String mobile;

        MobileDuplicateCheckTask(String token, long timestamp, String mobilePhone) {
            this.token = token;
            this.timestamp = timestamp;
            this.mobile = mobilePhone;
        }

        /**
         * Description: request server.
         *
         * @param ss String...
         * @return
         */
        protected String requestServer(String... ss) {
            return new HttpRequest(url).execute();
        }

        /**
         * Description: handle post task.
         *
         * @param result String
         * @return
         */
        protected void handleResponse(String result) {
            super.onPostExecute(result);
            if (null != result) {
                Logger.log(result);
                ResponseParser rp = new ResponseParser(result);
                ResponseBean rsp = rp.parse();
                // Only a reply without an error part reaches handleDuplicateResult; both failure
                // branches below re-enable the get-code view themselves.
                if (rsp.getErr_resp() == null) {
                    String dupStr = null; // result of duplicate checking:
                    try {
                        JSONObject json = new JSONObject(result);
                        // data is read as text and then parsed into its own object before isDulp
                        // is read from it.
                        JSONObject data = new JSONObject(json.getString("data"));
                        dupStr = data.getString("isDulp");
                        handleDuplicateResult(dupStr);
                    } catch (JSONException e) {
                        // Any parse failure re-enables get-code and shows dupStr in a toast;
                        // dupStr is still null if the failure happened before isDulp was read.
                        getCodeText.setEnabled(true);
                        ToastUtil.show(ForgotPasswordActivity.this, "jsonerror  string= " + dupStr);
                        e.printStackTrace();
                    }
                } else {
                    getCodeText.setEnabled(true);
                    // The server-error path marks the phone box with the hint color instead of the
                    // highlight color.
                    phoneLayout.setBackgroundColor(getResources().getColor(R.color.hint_color));
                    ErrorResponse err = rsp.getErr_resp();
                    String errCode = err.getCode();
                    String errMsg = err.getMsg();
                    ErrorHandler.handle(errCode);
                    Logger.log("error code:" + errCode + " error message:" + errMsg);
                }
            } else {
                // A null result means the request failed, so get-code is re-armed; the countdown
                // was never started on this path.
                getCodeText.setEnabled(true);
                ToastUtil.show(ForgotPasswordActivity.this, R.string.request_server_error_trylater);
            }

        }

        @Override
        protected Object doInBackground(Object... objects) {
            return requestServer((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResponse((String) result);
        }

        /**
         * Description: pre task.
         *
         * @return
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            url = "https://gateway.example/app-mp/user/1.0/mobileDulpCheck?data=" +
                    "{\"token\":\"" + token + "\"" + "," +
                    "\"timestamp\":\"" + timestamp + "\"" + "," +
                    "\"mobile\":\"" + mobile + "\"" +
                    "}";
            Logger.log("url:" + url);
        }

    }

    /**
     * class description: check whether owner of the phone number has bind a vehicle.
     */
    class ValidateVehicleTask extends AsyncTask {

        private String url;
        private String action;
        private JSONObject params;

        ValidateVehicleTask(String action, JSONObject params) {
            this.action = action;
            this.params = params;
        }

        /**
         * Description: request server.
         *
         * @param ss String...
         * @return
         */
        protected String requestServer(String... ss) {
            return new HttpRequest(url).execute();
        }

        /**
         * Description: handle post task.
         *
         * @param result String
         * @return
         */
        protected void handleVehicleResponse(String result) {

            super.onPostExecute(result);
            if (null != result) {
                Logger.log(result);
                ResponseParser rp = new ResponseParser(result);
                ResponseBean rsp = rp.parse();
                if (rsp.getErr_resp() == null) {
                    // Defaults to false, so a reply whose data cannot be read sends the user to
                    // the reset screen.
                    Boolean hasVehicle = false;
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject data = json.getJSONObject("data");
                        hasVehicle = data.getBoolean("hasVehicle");

                        if (hasVehicle) {
                            // If real_name is missing, getString throws after hasVehicle is
                            // already true, so the identity screen still opens with realName's
                            // earlier value.
                            realName = data.getString("real_name");
                            if (null == realName) {
                                realName = "";
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (hasVehicle) {
                        // Users with a vehicle go to the identity check first; the others go
                        // straight to the reset screen without a realname extra.
                        Intent intent = new Intent(ForgotPasswordActivity.this, ForgotPasswordIdentityActivity.class);
                        intent.putExtra("phonenumber", phoneNumber);
                        intent.putExtra("mvcode", mvCode);
                        intent.putExtra("realname", realName);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ForgotPasswordActivity.this, ForgotpasswordResetActivity.class);
                        intent.putExtra("phonenumber", phoneNumber);
                        intent.putExtra("mvcode", mvCode);
                        startActivity(intent);
                    }
                    // Once navigation starts, the get-code view is reset so the countdown no
                    // longer holds it disabled.
                    countdown = 0;
                    getCodeText.setEnabled(true);
                    getCodeText.setTextColor(getResources().getColorStateList(R.color.color_getverifycode));
                    getCodeText.setText(getResources().getString(R.string.register_tv_reget_verifycode));
                } else {
                    ErrorResponse err = rsp.getErr_resp();
                    String errCode = err.getCode();
                    String errMsg = err.getMsg();
                    ErrorHandler.handle(errCode);
                    Logger.log("error code:" + errCode + " error message:" + errMsg);
                }
            } else {
                ToastUtil.show(ForgotPasswordActivity.this, R.string.request_server_error_trylater);
            }

        }

        @Override
        protected Object doInBackground(Object... objects) {
            return requestServer((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleVehicleResponse((String) result);
        }

        /**
         * Description: pre task.
         *
         * @return
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Same URL scheme as ValidateVCodeTask; here the action is checkHasVehicle and the
            // params carry mv_code and an empty timestamp.
            url = "https://gateway.example/app-mp/user/1.0/" + action + "?data=" + params.toString();
            Logger.log("url:" + url);
        }

    }

}
