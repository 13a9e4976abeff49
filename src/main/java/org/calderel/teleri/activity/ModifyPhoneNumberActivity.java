/*
 * Changes the account's mobile number in two server round trips, each guarded by disabling the
 * control that started it. Tapping "get code" on a valid number runs FindUserInfoTask; if the
 * stored number differs from the entry, it starts a 60-second countdown and posts a
 * verification-code request. Tapping save runs ValidateVCodeTask, which stores the returned
 * mv_code in mvCode and then chains UpdatePhoneNumberTask with that code and the dupCode from the
 * launching intent. On success the session's mobile and user name are both replaced by the new
 * number, result 100 is set and the activity finishes.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.MyInfoBean;
import org.calderel.teleri.bean.UpdatePhoneNumberBean;
import org.calderel.teleri.bean.User;
import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.bean.UserResponse;
import org.calderel.teleri.bean.ValidateVCodeBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

/**
 * 修改手机号
 */
public class ModifyPhoneNumberActivity extends Activity implements View.OnClickListener{
    /**
     * phoneNumber and verifyCode are package-private and read only by updateSaveButton; no method
     * of this class assigns them.
     */
    String phoneNumber;
    String verifyCode;
    /**
     * Taken from the launching intent's "dupcode" extra, which may be absent, and sent unchanged
     * as dup_code to updateMobile.
     */
    private String dupCode;
    /**
     * Empty until validateVCode succeeds; then it holds the server's mv_code for the update call
     * that follows at once.
     */
    private String mvCode;
    private ImageView backImage;
    private TextView contactServiceText;
    
    EditText phoneNumberEdit;
    EditText verifyCodeEdit;
    TextView getVerifyCodeText;
    ImageView clearNumberImage;
    ImageView clearCodeImage;
    
    Button saveButton;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_modify_phone_number);
        dupCode = getIntent().getStringExtra("dupcode");
        mvCode = "";
        
        bindViews();
        setListeners();
        
        KeyboardUtils.attach(getWindow().getDecorView());
        
    }

    /**
     * FindUserInfoTask sends it message 0 to start the countdown; onDestroy removes its pending
     * messages.
     */
    Handler countdownHandler = new ModifyPhoneNumberCountdownHandler(this);
    
    /**
     * Set to 60 each time a code request starts, just before the first handler message.
     */
    int countdown;

    private void bindViews() {
        backImage = (ImageView) findViewById(R.id.back);
        phoneNumberEdit = (EditText) findViewById(R.id.phone_number_edit_text);
        getVerifyCodeText = (TextView) findViewById(R.id.get_verify_code_text_view);
        clearNumberImage = (ImageView) findViewById(R.id.clear_number_image_view);
        clearCodeImage = (ImageView) findViewById(R.id.clear_code_image_view);
        saveButton = (Button) findViewById(R.id.btn_save);
        // Save stays off until updateSaveButton finds both phoneNumber and verifyCode filled.
        saveButton.setEnabled(false);
        verifyCodeEdit = (EditText) findViewById(R.id.edt_verify_code);
        contactServiceText = (TextView) findViewById(R.id.tv_contact_service);
    }
    
    /**
     * Despite its name, it returns a full URL with the JSON appended raw, not URL-encoded.
     * JSONObject escapes quotes inside values, which the hand-built URLs in the tasks below do not
     * do.
     */
    private String setRequestVerifyCodePostData(String token,
            String timestamp, String mobilephone) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("timestamp", timestamp);
            json.put("mobile", mobilephone);
            
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error("setRequestVerifyCodePostData Exception");
        }
        return "https://mp.service.example/app-mp/user/1.0/verifyCode2Mobile?data="+json.toString();
    }

    /**
     * The request runs on HttpPostTask; its response is handled by PostRequestCallback, not by
     * this method.
     */
    private void postRequest(String url){
        new HttpPostTask("httpsPost", new PostRequestCallback(this)).execute(new String[]{url});
    }

    private void setListeners() {
        backImage.setOnClickListener(this);
        getVerifyCodeText.setOnClickListener(this);
        clearNumberImage.setOnClickListener(this);
        clearCodeImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        contactServiceText.setOnClickListener(this);
        
        
        phoneNumberEdit.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
        verifyCodeEdit.setOnFocusChangeListener(new CodeFocusChangeListener(this));
        
        phoneNumberEdit.addTextChangedListener(new ModifyPhoneNumberPhoneTextWatcher(this));
        verifyCodeEdit.addTextChangedListener(new ModifyPhoneNumberCodeTextWatcher(this));
        ViewUtils.setupInputs(phoneNumberEdit, verifyCodeEdit);
    }

    /**
     * For example, a phoneNumber "13800000000" with a verifyCode "" keeps save disabled; both must
     * be non-null and non-empty.
     */
    final void updateSaveButton(){
        if(phoneNumber == null || phoneNumber.equals("")
                || verifyCode == null || verifyCode.equals(""))
            saveButton.setEnabled(false);
        else
            saveButton.setEnabled(true);
    }

    /**
     * Greys out and disables "get code" so that repeated taps cannot start a second lookup;
     * FindUserInfoTask.handleResult turns it back on before it checks the result.
     */
    private void startFindUserInfo(){
        String token = UserSession.getUserInfo().getToken();
        String timestamp = System.currentTimeMillis()+"";
        getVerifyCodeText.setTextColor(0xFFAFAFAF);
        getVerifyCodeText.setEnabled(false);
        new FindUserInfoTask(token, timestamp+"").execute();
    }
    
    /**
     * Checks the raw, untrimmed text, while the values later sent to the server are trimmed.
     */
    final boolean isPhoneNumberValid(){
        String s = phoneNumberEdit.getText().toString();
        return ViewUtils.isPhoneNumber(s);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.clear_number_image_view:
            phoneNumberEdit.setText("");
            break;
        case R.id.clear_code_image_view:
            verifyCodeEdit.setText("");
            break;
        case R.id.get_verify_code_text_view:
            if(isPhoneNumberValid()){
                startFindUserInfo();
            }else{
                Toast.makeText(this, R.string.incorrect_phone_number, Toast.LENGTH_SHORT).show();
                // The highlight is only set here; nothing in this class clears it.
                phoneNumberEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
            }
            break;
        case R.id.tv_contact_service:
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Uri uri = Uri.parse("tel:4000000000");  
            Intent intent = new Intent();  
            intent.setAction(Intent.ACTION_DIAL);  
            intent.setData(uri);  
            startActivity(intent);
            break;
        case R.id.btn_save:
            // Validation comes first; the break leaves the switch without touching the code field
            // or the network.
            if(!isPhoneNumberValid()){
                ToastUtil.show(this, R.string.incorrect_phone_number);
                phoneNumberEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                break;
            }
            String mobile = phoneNumberEdit.getText().toString().trim();
            String vcode =  verifyCodeEdit.getText().toString().trim();
            // Both values are trimmed, so a field of only spaces counts as empty.
            if(!mobile.equals("") && !vcode.equals("")){
                //验证验证码
                String token = UserSession.getUserInfo().getToken();
                String timestamp = System.currentTimeMillis()+"";
                // Disabled so that a second tap cannot send a duplicate validation;
                // ValidateVCodeTask.handleResult re-enables it. The operation type "2" is passed
                // through as-is.
                saveButton.setEnabled(false);
                new ValidateVCodeTask(token, timestamp+"",
                        phoneNumberEdit.getText().toString().trim(), "2", verifyCodeEdit.getText().toString().trim()).execute();
            }else{
                ToastUtil.show(this, R.string.enter_phone_verify);
            }
            break;
            
        default:
            break;
        }
    }

    
    /**
     * Its mvCode and dupCode fields shadow the activity's, so the values sent are the ones
     * captured when the task was constructed.
     */
    class UpdatePhoneNumberTask extends AsyncTask{
        private String url;
        private String token;
        private String timestamp;
        private String mobile;
        private String mvCode;
        private String dupCode;
        
        
        
        UpdatePhoneNumberTask(String token, String timestamp, String mobile, String mvCode, String dupCode){
            this.token = token;
            this.timestamp = timestamp;
            this.mobile = mobile;
            this.mvCode = mvCode;
            this.dupCode = dupCode;
            url = null;
        }
        
        @Override
        protected Object doInBackground(Object... arg0) {
            return new HttpRequest(url).request();
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The URL is built on the UI thread before doInBackground reads it, and the values are
            // concatenated without escaping.
            url = "https://mp.service.example/app-mp/user/1.0/updateMobile?data={\"token\":\""+token+
                    "\",\"timestamp\":\""+timestamp+
                    "\",\"mobile\":\""+mobile+
                    "\",\"mv_code\":\""+mvCode+
                    "\",\"dup_code\":\""+dupCode+
                    "\"}";
        }
        @Override
        protected void onPostExecute(Object result) {
            handleResult((String)result);
        }
        
        /**
         * Re-enables save first, so every branch below leaves it usable. A null body means the
         * request failed. An error code that ToastUtil does not already handle goes to
         * ErrorHandler, and the method returns without a success toast.
         */
        protected void handleResult(String result){
            super.onPostExecute(result);
            Log.e("ModifyPhoneNumberActivity", "result:" + result);
            saveButton.setEnabled(true);
            if(result == null){
                ToastUtil.show(ModifyPhoneNumberActivity.this, R.string.request_server_error);
                return;
            }
            else{
                try {
                    ResponseParser parser = new ResponseParser(result);
                    UpdatePhoneNumberBean up = parser.parseUpdatePhoneNumber();
                    ErrorResponse error_resp = up.getErr_resp();
                    if (error_resp != null) {
                            if(!ToastUtil.isHandledCode(error_resp.getCode())) {
                                ErrorHandler.handle(error_resp.getCode());

                                Log.e("ModifyPhoneNumberActivity", error_resp.getMsg()+","+error_resp.getCode());
                            }
                            return;
                    }else{
                        // The success toast is shown before data is checked, so a reply with no
                        // data shows success but keeps the screen open.
                        ToastUtil.show(ModifyPhoneNumberActivity.this, R.string.modify_phone_number_success);
                    }
                    UserResponse userResponse = up.getData();
                    if(userResponse != null){
                        Log.d("ModifyPhoneNumberActivity", "userResponse.getMobile_phone() =" + userResponse.getMobile_phone());
                        
                        UserInfoBean userInfoBean = UserSession.getUserInfo();
                        // The new number becomes both the mobile and the user name, and it is
                        // saved to the session before the result is returned.
                        userInfoBean.setMobile(userResponse.getMobile_phone());
                        userInfoBean.setUser_name(userResponse.getMobile_phone());
                        UserSession.saveUserInfo(userInfoBean);
                        
                        setResult(100, null);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error(e.toString());
                }
            }
        }
    }
    
    class ValidateVCodeTask extends AsyncTask{
        private String url;
        private String token;
        private String timestamp;
        private String mobile;
        private String operationType;
        private String vcode;
        
        
        ValidateVCodeTask(String token, String timestamp, String mobile,
                String operationType, String vcode){
            this.token = token;
            this.timestamp = timestamp;
            this.mobile = mobile;
            this.operationType = operationType;
            this.vcode = vcode;
            
            url = null;
        }
        
        @Override
        protected Object doInBackground(Object... arg0) {
            return new HttpRequest(url).request();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            url = "https://mp.service.example/app-mp/user/1.0/validateVCode?data={\"token\":\""+token+
                    "\",\"timestamp\":\""+timestamp+
                    "\",\"mobile\":\""+mobile+
                    "\",\"operation_type\":\""+operationType+
                    "\",\"vcode\":\""+vcode+
                    "\"}";
        }
        
        @Override
        protected void onPostExecute(Object result) {
            handleResult((String)result);
        }
        
        /**
         * Save is re-enabled here and then disabled again below when the update is chained, so it
         * stays off across both requests only on the success path.
         */
        protected void handleResult(String result){
            super.onPostExecute(result);
            saveButton.setEnabled(true);
            Log.d("ModifyPhoneNumberActivity", "result VALIDATE_VCODE = " + result);
            if(result == null){
                ToastUtil.show(ModifyPhoneNumberActivity.this, R.string.request_server_error);
                return;
            }else{
                try {
                    ResponseParser parser = new ResponseParser(result);
                    ValidateVCodeBean vBean = parser.parseValidateVCode();
                    ErrorResponse error_resp = vBean.getErr_resp();
                    if(error_resp != null){
                        if(!ToastUtil.isHandledCode(error_resp.getCode())){
                            // Error code 14680 also highlights the code field. Codes that
                            // ToastUtil handles skip both the highlight and ErrorHandler.
                            if("14680".equals(error_resp.getCode())){
                                verifyCodeEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                            }
                            ErrorHandler.handle(error_resp.getCode());
                        }
                        return;
                    }else{
                        // If getData() is null, the resulting exception is caught below and shown
                        // as the invalid-mv-code toast, and no update is sent.
                        mvCode = vBean.getData().getMv_code();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(ModifyPhoneNumberActivity.this, R.string.invalid_mvcode);
                    return;
                }
                
                // Runs only when the code validated. The number sent is the one that was
                // validated, so edits made during validation are not saved.
                String timestamp = System.currentTimeMillis() + "";
                String newMobile = mobile;
                
                // Stays disabled until UpdatePhoneNumberTask.handleResult turns it back on.
                saveButton.setEnabled(false);
                new UpdatePhoneNumberTask(token, timestamp, newMobile, mvCode,
                        dupCode).execute();
            }
        }
    }
    
    
    class FindUserInfoTask extends AsyncTask{
        private String token;
        private String timestamp;
        private String url;
        
        FindUserInfoTask(String token, String timestamp){
            this.token = token;
            this.timestamp = timestamp;
            url = null;
        }
        
        @Override
        protected Object doInBackground(Object... arg0) {
            return new HttpRequest(url).request();
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            url = "https://mp.service.example/app-mp/user/1.0/findUserInfo?data={\"token\":\""
                    + token
                    + "\",\"timestamp\":\""
                    + timestamp
                    + "\"}";
        }
        
        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }
        
        /**
         * Turns "get code" back on first, so an error or a same-number reply leaves it tappable
         * again.
         */
        protected void handleResult(String result){
            super.onPostExecute(result);
            
            getVerifyCodeText.setTextColor(0xFF000000);
            getVerifyCodeText.setEnabled(true);
            
            if(result == null){
                ToastUtil.show(ModifyPhoneNumberActivity.this, R.string.request_server_error);
                return;
            }else{
                try {
                    ResponseParser parser = new ResponseParser(result);
                    MyInfoBean myInfoBean = parser.parseMyInfo();
                    ErrorResponse errorResponse = myInfoBean.getErr_resp();
                    
                    if(errorResponse != null){
                        if(!ToastUtil.isHandledCode(errorResponse.getCode()))
                            ErrorHandler.handle(errorResponse.getCode());
                        
                        return;
                    }else{
                        // A null data or user skips the same-number check, and the code is still
                        // requested.
                        User user = myInfoBean.getData().getUser();
                        if(user != null){
                            Log.d("ModifyPhoneNumberActivity", "user =" + user);
                            // Compares the stored number with the trimmed entry; if they are
                            // equal, it shows a toast and sends no code.
                            if (user.getMobile_phone().equals(phoneNumberEdit.getText().toString().trim())) {
                                Toast.makeText(ModifyPhoneNumberActivity.this, R.string.input_phone_number_same, Toast.LENGTH_SHORT).show();
                                
                                return;
                            }
                        }
                        
                        
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    Logger.error(e.toString());
                }
                getVerifyCodeText.setText(R.string.verify_code_hint);
                getVerifyCodeText.setTextColor(0xFFAFAFAF);
                // The countdown starts immediately with message 0, and "get code" is disabled
                // again while it runs.
                countdown = 60;
                countdownHandler.sendEmptyMessage(0);
                getVerifyCodeText.setEnabled(false);
                
                String token = UserSession.getUserInfo().getToken();
                String timestamp = System.currentTimeMillis() + "";
                // The number is read again from the field at this point; it is what the
                // verification code is sent to.
                String newMobile = phoneNumberEdit.getText().toString().trim();
                String postUrl = setRequestVerifyCodePostData(token, timestamp, newMobile);
                postRequest(postUrl);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so the countdown does not post
        // to a destroyed activity.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
