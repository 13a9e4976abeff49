/*
 * Verifies the signed-in user before a PIN change through name, ID number, phone and an SMS code.
 * Tapping the code label checks the name (at least 2 characters) and the ID (at least 10
 * characters), and checks that the phone field matches the session's mobile. If all pass, it
 * starts the resend countdown and posts a code request. The next button posts the entered code for
 * validation, and requestIdCheck posts the ID, name and VIN together with a code. Each HTTP
 * callback and text watcher gets this activity to act on. initData and initListeners use the views
 * found in initViews, so they must run after it.
 */
package org.calderel.teleri.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.VerificationCodeBean;
import org.calderel.teleri.http.HttpPostTask;
import org.calderel.teleri.util.ActivityCollector;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ViewUtils;

public class SettingPinActivity extends BaseActivity implements View.OnFocusChangeListener{

    String realName;
    /**
     * Seconds left before another code may be requested; it is set to 60 just before the first
     * message is sent to countdownHandler.
     */
    int countdown;
    String savedCode;
    /**
     * Gates the next button: initData starts it false, and while it is false, tapping next only
     * shows a toast.
     */
    boolean codeReady;
    String savedMobile;
    Button nextButton;
    TextView codeTextView;
    VerificationCodeBean verificationCode;

    private ImageView backButton;
    ImageView codeDeleteButton;
    ImageView idDeleteButton;
    ImageView nameDeleteButton;

    EditText codeEdit;
    EditText idEdit;
    EditText phoneEdit;
    EditText nameEdit;

    View codeAlert;
    View idAlert;
    View nameAlert;
    /**
     * Built with this activity so the handler can reach countdown and codeTextView.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new CountdownHandler5(this);

    @Override
	protected void initViews() {
        // Lets the layout draw under the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_setting_pin);

        // Keeps the keyboard closed on entry until a field takes focus.
        KeyboardUtils.hideSoftInput(getWindow().getDecorView());
        initActionBar();

        nameDeleteButton = (ImageView) findViewById(R.id.imv_name_delete);
        idDeleteButton = (ImageView) findViewById(R.id.imv_id_delete);
        codeTextView = (TextView) findViewById(R.id.tv_code);
        nextButton = (Button) findViewById(R.id.btn_next);

        nameEdit = (EditText) findViewById(R.id.edt_name);
        idEdit = (EditText) findViewById(R.id.edt_id);
        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        codeEdit = (EditText) findViewById(R.id.edt_code);
        backButton = (ImageView) findViewById(R.id.imv_left);
        codeDeleteButton = (ImageView) findViewById(R.id.imv_code_delete);
        nameAlert = findViewById(R.id.v_name_alert);
        idAlert = findViewById(R.id.v_id_alert);
        codeAlert = findViewById(R.id.v_code_alert);

        codeEdit.setHint("");
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imv_name_delete:
                nameEdit.setText("");
                break;

            case R.id.imv_id_delete:
                idEdit.setText("");
                break;

            case R.id.imv_code_delete:
                codeEdit.setText("");
                break;

            // Name is checked first, and ID only if the name passes, so the user is sent to the
            // first bad field. Both checks use trimmed text here, while the focus-loss checks use
            // the raw text.
            case R.id.tv_code:
                if (checkNameInput(nameEdit.getText().toString().trim(), true)) {
                    if (checkIdInput(idEdit.getText().toString().trim(), true)) {
                        String phone = phoneEdit.getText().toString();
                        // The phone text is not trimmed, so it must equal the session mobile
                        // exactly, which initData prefills. For example, a trailing space gives
                        // the error toast and no request.
                        if (!phone.equals(UserSession.getInstance().getMobile())) {
                            AppContext.showToast(R.string.error_phone_number);
                            break;
                        }
                        // Start the 60-second resend countdown and request a code
                        countdown = 60;
                        // Greys the label and disables it below, so it cannot be tapped again
                        // while the countdown runs.
                        codeTextView.setTextColor(0x55333333);
                        codeTextView.setText(R.string.verify_code_hint);
                        countdownHandler.sendEmptyMessage(0);
                        codeTextView.setEnabled(false);
                        sendVerifyCode();
                    }
                }
                break;

            case R.id.btn_next:
                if(codeReady){
                    // With a code ready but a blank or all-space field, nothing happens and no
                    // toast is shown.
                    if (!TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                        submitVerifyCode(codeEdit.getText().toString().trim());
                    }
                }else{
                    AppContext.showToast(R.string.pin_no_code);
                }
                
                break;

            case R.id.imv_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
        ViewUtils.setupInputs(idEdit, codeEdit, phoneEdit, nameEdit);
        // Starts disabled, so the click branch for btn_next is unreachable until something
        // re-enables the button.
        nextButton.setEnabled(false);
        codeReady = false;
        nameAlert.setVisibility(View.INVISIBLE);
        idAlert.setVisibility(View.INVISIBLE);
        codeAlert.setVisibility(View.INVISIBLE);
        phoneEdit.setText(UserSession.getInstance().getMobile());
    }

    @Override
    protected void initListeners() {
        nextButton.setOnClickListener(this);
        nameDeleteButton.setOnClickListener(this);
        idDeleteButton.setOnClickListener(this);
        codeDeleteButton.setOnClickListener(this);
        codeTextView.setOnClickListener(this);
        idEdit.setOnFocusChangeListener(this);
        nameEdit.setOnFocusChangeListener(this);
        codeEdit.setOnFocusChangeListener(this);
        backButton.setOnClickListener(this);
        idEdit.addTextChangedListener(new IdTextWatcher(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        codeEdit.addTextChangedListener(new CodeTextWatcher4(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Drops this activity from ActivityCollector's list on every finish, whether from the back
        // icon or elsewhere.
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_name:
                if (hasFocus) {
                    KeyboardUtils.showSoftInput(nameEdit, 50L);
                }
                else {
                    checkNameInput(nameEdit.getText().toString(), false);
                }

                // The delete icon shows only while the field has focus and holds text.
                nameDeleteButton.setVisibility((!hasFocus || nameEdit.getText().length() <= 0) ? View.INVISIBLE : View.VISIBLE);
                break;

            case R.id.edt_id:
                idDeleteButton.setVisibility((hasFocus && idEdit.getText().length() > 0) ? View.VISIBLE : View.INVISIBLE);
                if (!hasFocus) {
                    checkIdInput(idEdit.getText().toString(), false);
                }
                break;

            case R.id.edt_code:
                codeDeleteButton.setVisibility((!hasFocus || codeEdit.getText().length() <= 0) ? View.INVISIBLE : View.VISIBLE);
                break;

            default:
                break;
        }
    }

    private boolean checkNameInput(String name, boolean shouldFocus) {
        // Reads the name field directly and needs at least 2 characters. With "A" the alert shows
        // and false is returned, and focus moves back only when shouldFocus is true, as on the
        // code-label tap.
        if (TextUtils.isEmpty(nameEdit.getText().toString()) || nameEdit.getText().toString().length() < 2) {
            nameAlert.setVisibility(View.VISIBLE);
            if (shouldFocus) {
                nameEdit.requestFocus();
            }

            return false;
        }

        nameAlert.setVisibility(View.INVISIBLE);
        return true;
    }

    private boolean checkIdInput(String id, boolean shouldFocus) {
        // Needs at least 10 characters. With "123456789" (9) the alert shows and false is
        // returned; with 10 or more the alert is hidden again.
        if (TextUtils.isEmpty(id) || id.length() < 10) {
            idAlert.setVisibility(View.VISIBLE);
            if (shouldFocus) {
                idEdit.requestFocus();
            }

            return false;
        }

        idAlert.setVisibility(View.INVISIBLE);
        return true;
    }

    private void sendVerifyCode() {
        // The loading indicator opens before the request.
        showLoading();
        JSONObject json = new JSONObject();
        try {
            // If a put throws, the trace is printed and the request is still sent with whatever
            // fields were added.
            json.put("token", UserSession.getInstance().getToken());
            json.put("timestamp", System.currentTimeMillis());
            json.put("mobile", phoneEdit.getText().toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text goes straight into the data query parameter.
        String url = "https://mp.service.example/app-mp/user/1.0/verifyCode2Mobile?data=" + json.toString();
        HttpPostTask task = new HttpPostTask("httpsPost", new MobileCodeCallback(this));
        task.execute(url);
    }

    private void submitVerifyCode(String verifyCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", UserSession.getInstance().getToken());
            json.put("timestamp", System.currentTimeMillis());
            json.put("mobile", phoneEdit.getText().toString());
            // Sent as the string "2", not a number.
            json.put("operation_type", "2");
            json.put("vcode", verifyCode);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        String baseUrl = "https://mp.service.example/app-mp/user/1.0/validateVCode?data=";
        String url = baseUrl + json.toString();
        // Only the base URL is logged, so the token and code in the data parameter stay out of the
        // log.
        Logger.log("validateVCode_url:" + baseUrl);
        HttpPostTask task = new HttpPostTask("httpsPost", new VerifyCodeCallback(this));
        task.execute(url);
    }

    private void requestIdCheck(String verifyCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("mv_code", verifyCode);
            json.put("timestamp", System.currentTimeMillis());
            json.put("id_no", idEdit.getText().toString().trim());
            json.put("real_name", realName);
            json.put("vin", UserSession.getInstance().getVin());
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        String baseUrl = "https://mp.service.example/app-mp/user/1.0/checkIdCardNo?data=";
        String url = baseUrl + json.toString();
        Logger.log("checkIDAndName_url:" + baseUrl);
        // The code is passed into the callback so it is still available when the ID check answers.
        HttpPostTask task = new HttpPostTask("httpsPost", new IdCheckCallback(this, verifyCode));
        task.execute(url);
    }
    
}
