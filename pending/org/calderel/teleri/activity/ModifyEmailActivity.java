/*
 * Lets the user change the account email: the screen is prefilled from the "email" intent extra,
 * and a new, valid address is sent to the server. On save, onClick first rejects an unchanged
 * value, then one that fails the pattern. It then URL-encodes the address into a JSON body with
 * the session token and hands it to UpdateUserInfoTask. The task builds the request URL in
 * onPreExecute and sends it off the UI thread. Back on the UI thread it re-enables saving, then
 * either reports the error or finishes the screen once the reply carries an email.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.NewUserData;
import org.calderel.teleri.bean.UpdateNickNameBean;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;

/**
 * 修改邮箱
 * 
 */
public class ModifyEmailActivity extends Activity implements View.OnClickListener {
    private String tag = ModifyEmailActivity.class.getSimpleName();

    // 保存按钮
    private LinearLayout saveLayout;

    // 输入框
    private EditText emailInput;

    // 清除
    ImageView clearImage;

    // 初始传递的邮箱
    private String initialEmail;

    // 给服务器传递的邮箱
    String email = null;

    // 保存返回后修改的值
    private String updatedEmail;
    
    // 返回按钮
    private ImageView backImage;
    
    /**
     * Container of the input; its background switches to the highlight colour when the entered
     * address fails the pattern.
     */
    RelativeLayout emailLayout;
    
    // 正则表达式 判断邮箱合法性
    private String emailPattern = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts empty so the unchanged-value check in onClick has a non-null string to compare
        // against even when no extra is passed.
        initialEmail = "";
        setContentView(R.layout.activity_modifyemail);
        initView();
        KeyboardUtils.setupUI(getWindow().getDecorView()); //软键盘隐藏
    }

    private void initView() {
        saveLayout = (LinearLayout) findViewById(R.id.ll_modiryemail_save);
        emailInput = (EditText) findViewById(R.id.edt_modifyemail_input);
        clearImage = (ImageView) findViewById(R.id.imv_modifyemail_clear);
        emailLayout = ((RelativeLayout) findViewById(R.id.rl_email));
        backImage = (ImageView) findViewById(R.id.imv_left);
   
        backImage.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        emailInput.addTextChangedListener(new EmailTextWatcher(this));
        // The extra seeds both the field later sent to the server and the baseline; a null or
        // empty extra leaves the box blank and initialEmail at its onCreate value.
        email = getIntent().getStringExtra("email");
        if (null != email && !"".equals(email)) {

            initialEmail = email;
            emailInput.setText(email);
            // Puts the cursor after the last character of the prefilled address.
            emailInput.setSelection(email.length());
        }

        // Saving starts disabled even with a prefilled address, since an unchanged address would
        // only be rejected.
        saveLayout.setClickable(false);
        saveLayout.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));
    }

    /**
     *  修改按钮状态
     */
    final void updateSaveButton() {
        if (null != email && !email.equals("")) {
            saveLayout.setClickable(true);
            saveLayout.setBackground(getResources().getDrawable(R.drawable.selector_login_zxq_bg));
        } else {

            saveLayout.setClickable(false);
            saveLayout.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imv_left:
            finish();
            break;
        case R.id.imv_modifyemail_clear:
            emailInput.setText("");
            break;
        case R.id.ll_modiryemail_save:

            if (initialEmail.equals(email)) {
                ToastUtil.show(this, getResources().getString(R.string.modifyemail_emailsame));
            } else if (!email.matches(emailPattern)) {
                emailLayout.setBackgroundResource(R.color.edt_hightlight);
                ToastUtil.show(this, getResources().getString(R.string.modifyemail_emailerror_warn));
            } else {
                
                String encodedEmail = email;
                // If UTF-8 encoding failed, encodedEmail would keep its initial value and the raw
                // address would be sent.
                try {
                    encodedEmail = URLEncoder.encode(email, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject obj_mail = new JSONObject();

                try {

                    // The timestamp is sent as an empty string alongside the session token.
                    obj_mail.put("token", UserSession.getInstance().getToken());
                    obj_mail.put("timestamp", "");
                    obj_mail.put("email", encodedEmail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Disabled here so repeated taps cannot start a second request; handleResult turns
                // it back on.
                saveLayout.setClickable(false);
                saveLayout.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));

                // The empty array is what doInBackground casts to String[]; the request address
                // actually used is the task's url field.
                new UpdateUserInfoTask("updateUserInfo", obj_mail).execute(new String[0]);
            }
            break;
        }
    }

    /**
     * Raw AsyncTask whose request URL is assembled from the API name and the JSON body; it touches
     * the activity's views and fields from its UI-thread callbacks.
     */
    class UpdateUserInfoTask extends AsyncTask {
        private String apiName;
        private String url;
        private JSONObject params;

        UpdateUserInfoTask(String apiName, JSONObject json) {
            this.apiName = apiName;
            this.params = json;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Built here, on the UI thread before doInBackground runs, because requestServer reads
            // this.url rather than its argument; the JSON text becomes the data query value.
            url = "https://mp.service.example/app-mp/user/1.0/" + apiName + "?data=" + params.toString();
            // Only the part before "?data=" is logged, which keeps the token and address out of
            // this line.
            Logger.log("url = " + url.substring(0, url.indexOf("?data=")));

        }

        @Override
        protected Object doInBackground(Object... params) {
            return requestServer((String[]) params);
        }

        protected String requestServer(String... url) {
            // Returns whatever HttpRequest.send gives; handleResult treats a null here as a failed
            // request.
            String result = new HttpRequest(this.url).send();
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
            // Re-enabled for every outcome, errors included, so the user can retry.
            saveLayout.setClickable(true);
            saveLayout.setBackground(getResources().getDrawable(R.drawable.selector_login_zxq_bg));
            Logger.log("RESULT = " + result);
            if (result == null) {
                ToastUtil.show(ModifyEmailActivity.this, R.string.request_server_error);
            } else {
                UpdateNickNameBean bean = new ResponseParser(result).parse();
                // Success needs no err_resp, non-null data and a non-null email inside it; any of
                // these missing shows update_failed and keeps the screen open.
                if (bean.getErr_resp() == null) {

                    NewUserData errorUser = bean.getData();
                    if(null == errorUser){
                        ToastUtil.show(ModifyEmailActivity.this, R.string.update_failed);
                    } else {
                        
                        updatedEmail = errorUser.getEmail();
                        if (updatedEmail == null) {
                            ToastUtil.show(ModifyEmailActivity.this, R.string.update_failed);
                        } else {
                            ToastUtil.show(ModifyEmailActivity.this, R.string.update_success);
                            emailInput.setText("");
                            finish();
                        }
                    }
                } else {
                    // A server error code goes to ErrorHandler and the screen stays open.
                    ErrorHandler.handle(bean.getErr_resp().getCode());
                }
            }

        }
    }
}
