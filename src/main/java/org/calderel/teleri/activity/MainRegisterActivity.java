/*
 * First step of mobile registration, where the user enters a phone number, gets a verification
 * code and submits it. A get-code click checks the number locally, then CheckDuplicateTask asks
 * the server whether it is already registered. A duplicate highlights the phone row and opens a
 * dialog. Otherwise a 60-second countdown starts, the number is stored in sentPhoneNumber and
 * SendVerifyCodeTask requests the code. Next submits the code only if phoneNumber still equals
 * sentPhoneNumber. ValidateCodeTask then reads mv_code and opens RegisterPasswordActivity with the
 * phone number, mv_code and the "from_tb" flag. Every task builds its request URL in onPreExecute
 * on the UI thread.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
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
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.dialog.CommonDialog;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

public class MainRegisterActivity extends Activity implements View.OnClickListener {
    private EditText phoneInput;
    private EditText verifyCodeInput;
    RelativeLayout codeLayout;
    RelativeLayout phoneLayout;
    TextView getCodeButton;
    private LinearLayout nextLayout;
    ImageView clearPhoneButton;
    private ImageView closeButton;
    private TextView loginLabel;
    ImageView clearCodeButton;
    /**
     * Seconds left on the get-code countdown. It is set to 60 when a code is requested and to 0
     * once validation succeeds.
     */
    int countdown;
    private TextView agreementText;
    Handler countdownHandler = new MainRegisterCountdownHandler(this);
    String phoneNumber = "";
    String verifyCode = "";
    /**
     * Number the last code was requested for; empty until a send is started. submitVerifyCode
     * compares it with phoneNumber so a code cannot be checked against a different number.
     */
    private String sentPhoneNumber = "";
    /**
     * Filled from the validation response and forwarded to RegisterPasswordActivity.
     */
    private String mvCode = "";
    /**
     * Read from the "from_tb" extra (default false) and passed on unchanged to the password
     * screen.
     */
    private Boolean fromThirdParty = false;

    private void initViews() {
        this.fromThirdParty = this.getIntent().getBooleanExtra("from_tb", false);
        this.codeLayout = (RelativeLayout) this.findViewById(R.id.rl_code);
        this.phoneLayout = (RelativeLayout) this.findViewById(R.id.rl_phone);
        this.phoneInput = (EditText) this.findViewById(R.id.edt_register_main_phone);
        this.verifyCodeInput = (EditText) this.findViewById(R.id.edt_register_main_verify_code);
        this.getCodeButton = (TextView) this.findViewById(R.id.tv_register_main_getverifycode);
        this.nextLayout = (LinearLayout) this.findViewById(R.id.ll_register_main_next);
        this.closeButton = (ImageView) this.findViewById(R.id.iv_regist_close_application);
        this.loginLabel = (TextView) this.findViewById(R.id.tv_register_login_label);
        this.clearCodeButton = (ImageView) this.findViewById(R.id.imb_regist_main_clear_code);
        this.agreementText = (TextView) this.findViewById(R.id.tv_msg2);
        this.agreementText.setOnClickListener(this);
        this.clearCodeButton.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
        this.nextLayout.setOnClickListener(this);
        // Next starts disabled; updateNextButton enables it once both phone and code are
        // non-empty.
        this.nextLayout.setEnabled(false);
        this.clearPhoneButton = (ImageView) this.findViewById(R.id.imb_regist_main_clear_phone);
        this.closeButton.setOnClickListener(this);
        this.loginLabel.setOnClickListener(this);
        this.clearPhoneButton.setOnClickListener(this);
        this.phoneInput.setOnFocusChangeListener(new MainRegisterPhoneFocusListener(this));
        this.phoneInput.addTextChangedListener(new MainRegisterPhoneTextWatcher(this));
        this.verifyCodeInput.addTextChangedListener(new MainRegisterCodeTextWatcher(this));
        this.verifyCodeInput.setOnFocusChangeListener(new MainRegisterCodeFocusListener(this));
        // Input passes the app-wide filter and is then capped at 11 characters.
        this.phoneInput.setFilters(new InputFilter[]{AppContext.inputFilter, new InputFilter.LengthFilter(11)});
        KeyboardUtils.hideKeyboard(this.getWindow().getDecorView());
        ViewUtils.styleViews(phoneInput, verifyCodeInput);
    }

    /**
     * Only the exact string "true" counts as a duplicate. "false", any other value or null goes on
     * to send the code.
     */
    private void handleDuplicateResult(String isDuplicate, String checkedPhone) {
        if ("true".equals(isDuplicate)) {
            phoneLayout.setBackgroundColor(this
                    .getResources().getColor(R.color.edt_hightlight));
            // The dialog is skipped if the activity is already finishing, since it would have no
            // live window to attach to.
            if (!this.isFinishing()) {
                Dialog dialog = CommonDialog.show(this, new MainRegisterConfirmDialogListener(this));

                dialog.setOnDismissListener(new MainRegisterDialogDismissListener(this));
            }
        } else {
            this.phoneLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
            this.countdown = 60;
            this.getCodeButton.setTextColor(1429418803);
            this.getCodeButton.setText(R.string.verify_code_hint);
            // Sends the first message that drives the countdown. The button stays disabled while
            // it runs.
            this.countdownHandler.sendEmptyMessage(0);
            this.getCodeButton.setEnabled(false);
            long timestamp = System.currentTimeMillis();
            // Recorded before the request is sent, so submitVerifyCode accepts only a code for
            // this number.
            this.sentPhoneNumber = checkedPhone;
            new MainRegisterActivity.SendVerifyCodeTask("", timestamp, checkedPhone)
                    .execute(new String[0]);
        }

    }

    /**
     * Checks the current text of the phone field, not the phoneNumber field.
     */
    final boolean isPhoneValid() {
        return ViewUtils.isMobileNumber(this.phoneInput.getText()
                .toString());
    }

    final void updateNextButton() {
        if (this.phoneNumber != null && !this.phoneNumber.equals("") && this.verifyCode != null && !this.verifyCode.equals("")) {
            this.nextLayout.setEnabled(true);
        } else {
            this.nextLayout.setEnabled(false);
        }

    }

    /**
     * On a mismatch, a valid phone number gets the verify-code error toast, for example when the
     * code went to an earlier number or was never requested and sentPhoneNumber is still "". An
     * invalid number gets the incorrect-number toast instead. No request is sent in either case.
     */
    private void submitVerifyCode() {
        if (!this.sentPhoneNumber.equals(this.phoneNumber)) {
            if (this.isPhoneValid()) {
                ToastUtil.show(this, this.getResources().getString(R.string.forget_password_toast_verifycode_error));
            } else {
                Toast.makeText(this, R.string.incorrect_phone_number, 0).show();
            }
        } else {
            // put can only throw for a null key or non-finite number, so the catch is not reached
            // with these values. token and timestamp are sent empty and operation_type is "2".
            JSONObject validateJson = new JSONObject();

            try {
                validateJson.put("token", "");
                validateJson.put("timestamp", "");
                validateJson.put("vcode", this.verifyCode);
                validateJson.put("operation_type", "2");
                validateJson.put("mobile", this.phoneNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // "validateVCode" becomes the path segment of the request URL.
            new MainRegisterActivity.ValidateCodeTask("validateVCode", validateJson).execute(new String[0]);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_msg2:
                AppContext.startActivity(this, UserAgreementWebViewActivity.class);
                break;
            case R.id.tv_register_login_label:
                // The flag is set before LoginActivity starts; this screen then finishes, so back
                // does not return here.
                ViewUtils.fromRegister = true;
                AppContext.startActivity(this, LoginActivity.class);
                AppContext.transition.apply(this);
                this.finish();
                break;
            case R.id.imb_regist_main_clear_phone:
                this.phoneInput.setText("");
                this.phoneLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
                break;
            case R.id.tv_register_main_getverifycode:
                // Disabled straight away to stop repeated taps. Each local failure below turns it
                // back on, and the async tasks turn it back on if the server step fails.
                this.getCodeButton.setEnabled(false);
                long timestamp = System.currentTimeMillis();
                // Example: an empty field shows the empty-number toast. A non-empty but invalid
                // number shows the incorrect-number toast and highlights the phone row.
                if ("".equals(this.phoneInput.getText().toString())) {
                    AppContext.showToast(R.string.error_phone_number_empty);
                    this.getCodeButton.setEnabled(true);
                } else if (!this.isPhoneValid()) {
                    Toast.makeText(this, R.string.incorrect_phone_number, 0).show();
                    this.getCodeButton.setEnabled(true);
                    this.phoneLayout.setBackgroundColor(this.getResources().getColor(R.color.edt_hightlight));
                } else {
                    new MainRegisterActivity.CheckDuplicateTask("", timestamp, phoneNumber).execute(new String[0]);
                }

                // Runs whatever the branch: clears the code-row highlight and hides the keyboard
                // for both fields.
                this.codeLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
                KeyboardUtils.hideKeyboard(this.phoneInput);
                KeyboardUtils.hideKeyboard(this.verifyCodeInput);
                break;
            case R.id.imb_regist_main_clear_code:
                this.verifyCodeInput.setText("");
                this.codeLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
                break;
            case R.id.ll_register_main_next:
                this.submitVerifyCode();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register_main);
        this.initViews();
    }

    /**
     * Raw AsyncTask: doInBackground and onPostExecute cast to String and hand off to typed
     * helpers. onPreExecute builds the URL and disables Next, and handleResult turns Next back on.
     */
    class ValidateCodeTask extends AsyncTask {
        private String requestUrl;
        private String apiName;
        private JSONObject params;

        ValidateCodeTask(String apiName, JSONObject params) {
            this.apiName = apiName;
            this.params = params;
        }

        /**
         * The arguments are not used; the request goes to the URL set in onPreExecute.
         */
        protected String fetchResponse(String... params) {
            return new HttpRequest(this.requestUrl).request();
        }

        protected void handleResult(String result) {
            // AsyncTask's own onPostExecute does nothing, so this call has no effect on the flow.
            super.onPostExecute(result);
            MainRegisterActivity.this.nextLayout.setEnabled(true);
            if (result != null) {
                ResponseParser parser = new ResponseParser(result);
                ResponseBean resBean = parser.parseResponse();
                // No err_resp means success. If "data" or "mv_code" cannot be read, a toast is
                // shown but the flow still continues with the previous mvCode, which starts as "".
                if (resBean.getErr_resp() == null) {
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        JSONObject data = resultObject.getJSONObject("data");
                        MainRegisterActivity.this.mvCode = data.getString("mv_code");
                    } catch (JSONException e) {
                        ToastUtil.show(MainRegisterActivity.this, "jsonerror  parser= " + parser);
                        e.printStackTrace();
                    }


                    Intent registerPasswordIntent = new Intent(MainRegisterActivity.this, RegisterPasswordActivity.class);
                    registerPasswordIntent.putExtra("phonenumber", MainRegisterActivity.this.phoneNumber);

                    registerPasswordIntent.putExtra("mvcode", MainRegisterActivity.this.mvCode);

                    registerPasswordIntent.putExtra("from_tb", MainRegisterActivity.this.fromThirdParty);
                    MainRegisterActivity.this.startActivity(registerPasswordIntent);
                    AppContext.transition.apply(MainRegisterActivity.this);

                    // After moving on, the countdown is zeroed and the get-code button is restored
                    // to its "get again" look so the user can request a new code on return.
                    MainRegisterActivity.this.countdown = 0;
                    MainRegisterActivity.this.getCodeButton.setEnabled(true);
                    MainRegisterActivity.this.getCodeButton.setTextColor(MainRegisterActivity.this.getResources().getColorStateList(R.color.color_getverifycode));
                    MainRegisterActivity.this.getCodeButton.setText(MainRegisterActivity.this.getResources().getString(R.string.register_tv_reget_verifycode));
                } else {
                    ErrorResponse errResp = resBean.getErr_resp();
                    String errorCode = errResp.getCode();
                    String errorMessage = errResp.getMsg();
                    // Every error code goes to ErrorHandler. Only 14680 and 14681 also highlight
                    // the code row; other codes leave the layout as it is.
                    ErrorHandler.handleError(errorCode);
                    if ("14680".equals(errorCode)) {
                        MainRegisterActivity.this.codeLayout.setBackgroundColor(MainRegisterActivity.this.getResources().getColor(R.color.edt_hightlight));
                    } else if ("14681".equals(errorCode)) {
                        MainRegisterActivity.this.codeLayout.setBackgroundColor(MainRegisterActivity.this.getResources().getColor(R.color.edt_hightlight));
                    }
                }
            } else {
                // A null response means the request produced nothing; only a retry-later toast is
                // shown.
                ToastUtil.show(MainRegisterActivity.this, R.string.request_server_error_trylater);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchResponse((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The JSON is added to the query string as it stands, with no URL encoding. Only the
            // API name is logged, not the full URL with the code.
            this.requestUrl = "https://api.registration.example/app-mp/user/1.0/" + this.apiName + "?data=" + this.params.toString();
            Logger.log("url = " + this.apiName);
            MainRegisterActivity.this.nextLayout.setEnabled(false);
        }
    }

    /**
     * Requests a verification code for mobile. The data JSON is built by hand with the timestamp
     * as a quoted string and an empty token. The URL is set in onPreExecute before doInBackground
     * reads it.
     */
    class SendVerifyCodeTask extends AsyncTask {
        private String requestUrl;
        private String token;
        private long timestamp;
        private String mobile;

        SendVerifyCodeTask(String token, long timestamp, String mobile) {
            this.token = token;
            this.timestamp = timestamp;
            this.mobile = mobile;
        }

        protected String requestInBackground(String... params) {
            return new HttpRequest(requestUrl).request();
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
            if (result != null) {
                Log.e("MainRegisterActivity", result);
                ResponseParser parser = new ResponseParser(result);
                ResponseBean bean = parser.parseResponse();
                if (bean.getErr_resp() == null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString returns a JSON object's text, so this parse works whether
                        // "data" is an object or a JSON string. If "data" is missing or not JSON,
                        // a JSONException skips the success toast.
                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                        ToastUtil.show(MainRegisterActivity.this, MainRegisterActivity.this.getResources().getString(R.string.verifycode_send_success));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ErrorResponse err_resp = bean.getErr_resp();
                    String errorCode = err_resp.getCode();
                    String errorMessage = err_resp.getMsg();
                    ErrorHandler.handleError(errorCode);
                    // Only error 14026 clears the phone field; every code is logged with its
                    // message.
                    if ("14026".equals(errorCode)) {
                        MainRegisterActivity.this.phoneInput.setText("");
                    }

                    Log.e("MainRegisterActivity", "error code:" + errorCode + " error message:" + errorMessage);
                }
            } else {
                // Without a response there is only the toast; the countdown started in
                // handleDuplicateResult is left running.
                ToastUtil.show(MainRegisterActivity.this, R.string.request_server_error);
            }

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.requestUrl = "https://api.registration.example/app-mp/user/1.0/verifyCode2Mobile?data={" + "\"token\":\"" + this.token + "\",\"timestamp\":\"" + this.timestamp + "\",\"mobile\":" + "\"" + this.mobile + "\"" + "}";
            Log.e("MainRegisterActivity", "url:" + this.requestUrl);
        }
    }

    /**
     * Asks the server whether mobile is already registered. On success it passes data.isDulp and
     * this task's own mobile to handleDuplicateResult, so the number checked is the one sent on,
     * even if the field has changed since.
     */
    class CheckDuplicateTask extends AsyncTask {
        private String requestUrl;
        private String token;
        private long timestamp;
        private String mobile;

        CheckDuplicateTask(String token, long timestamp, String mobile) {
            this.token = token;
            this.timestamp = timestamp;
            this.mobile = mobile;
        }

        protected String requestInBackground(String... params) {
            return new HttpRequest(requestUrl).request();
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
            if (result != null) {
                Log.e("MainRegisterActivity", result);
                ResponseParser parser = new ResponseParser(result);
                ResponseBean bean = parser.parseResponse();
                if (bean.getErr_resp() == null) {
                    String string = null;

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                        string = data.getString("isDulp");
                        MainRegisterActivity.this.handleDuplicateResult(string, mobile);
                    } catch (JSONException e) {
                        MainRegisterActivity.this.getCodeButton.setEnabled(true);
                        ToastUtil.show(MainRegisterActivity.this, "jsonerror  string= " + string);
                        e.printStackTrace();
                    }

                } else {
                    // On a server error, the button is re-enabled and the phone row is tinted with
                    // hint_color rather than the highlight colour.
                    MainRegisterActivity.this.getCodeButton.setEnabled(true);
                    MainRegisterActivity.this.phoneLayout.setBackgroundColor(MainRegisterActivity.this.getResources().getColor(R.color.hint_color));
                    ErrorResponse err_resp = bean.getErr_resp();
                    String errorCode = err_resp.getCode();
                    String errorMessage = err_resp.getMsg();
                    ErrorHandler.handleError(errorCode);
                    Log.e("MainRegisterActivity", "error code:" + errorCode + " error message:" + errorMessage);
                }
            } else {
                MainRegisterActivity.this.getCodeButton.setEnabled(true);
                ToastUtil.show(MainRegisterActivity.this, R.string.request_server_error);
            }

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.requestUrl = "https://api.registration.example/app-mp/user/1.0/mobileDulpCheck?data={" + "\"token\":\"" + this.token + "\",\"timestamp\":\"" + this.timestamp + "\",\"mobile\":" + "\"" + this.mobile + "\"" + "}";
            Log.e("MainRegisterActivity", "url:" + this.requestUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler does not update this activity's views
        // after it is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
