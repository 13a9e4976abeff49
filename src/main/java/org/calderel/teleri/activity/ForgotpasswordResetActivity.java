/*
 * Lets the user set a new password: it reads the phone number, verify code and mv code from the
 * launching Intent, collects a password and its repeat, and sends the new password together with
 * the mv code to the server. Two TextWatchers mirror the inputs into the password and
 * repeatPassword fields and enable the next button only while both are non-empty; focus listeners
 * switch background colours and hide a clear button when its field is left empty. The next button
 * checks the password with StringUtils.isValidPassword, requires both entries to match, then
 * builds a JSON payload and runs RetrievePasswordTask. On success that task clears UserSession and
 * opens LoginActivity in a fresh task.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.utils.KeyBoardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.StringUtils;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

/**
 * Reset password
 */
public class ForgotpasswordResetActivity extends Activity
        implements View.OnClickListener {

    private String tag = "ForgotpasswordResetActivity";

    private EditText passwordEdit;
    private EditText passwordRepeatEdit;
    private LinearLayout nextButtonLayout;
    ImageView clearPasswordButton;
    ImageView clearPasswordSecButton;
    TextView errorText;
    RelativeLayout secPasswordLayout;
    private TextView repeatHintText;
    /**
     * Mirrors of the two inputs, kept current by the TextWatchers; starting as "" means
     * updateNextButton keeps the next button disabled until both fields have been typed in.
     */
    String password = "";
    String repeatPassword = "";
    private String phoneNumber;
    private String verifyCode;
    /**
     * Read from the Intent in initViews; a missing extra leaves null. mvCode is placed in the
     * reset request as mv_code.
     */
    private String mvCode;
    /**
     * A Boolean wrapper set from the response's data.isChanged; it stays null if parsing fails,
     * and Boolean.TRUE.equals then treats it as not changed.
     */
    private Boolean passwordChanged;
    private ImageView seePasswordButton;
    private ImageView seePasswordSecButton;

    /**
     * false means the matching field shows masked text; onClick flips the flag together with the
     * field's transformation method and icon.
     */
    private boolean passwordVisible = false;
    private boolean repeatPasswordVisible = false;

    private void initViews() {
        Intent data = getIntent();
        phoneNumber = data.getStringExtra("phonenumber");
        verifyCode = data.getStringExtra("verifycode");
        mvCode = data.getStringExtra("mvcode");
        secPasswordLayout = (RelativeLayout) findViewById(R.id.rl_secpassword);
        passwordEdit = (EditText) findViewById(R.id.edt_forgetpassword_password);
        passwordRepeatEdit = (EditText) findViewById(R.id.edt_forgetpassword_password_repeat);
        repeatHintText = (TextView) findViewById(R.id.tv_forgetpassword_repeat);
        nextButtonLayout = (LinearLayout) findViewById(R.id.ll_forgetpassword_password_next);
        // This activity handles clicks for the next button, both clear buttons and both visibility
        // toggles in onClick; the back arrow gets its own listener below.
        nextButtonLayout.setOnClickListener(this);
        clearPasswordButton = (ImageView) findViewById(R.id.imb_forgotpasswordreset_clear_password);
        clearPasswordSecButton = (ImageView) findViewById(R.id.imb_forgetpasswordreset_clear_passwordsec);
        errorText = (TextView) findViewById(R.id.tv_forgot_password_error);
        clearPasswordButton.setOnClickListener(this);
        clearPasswordSecButton.setOnClickListener(this);
        seePasswordButton = (ImageView) findViewById(R.id.imv_seepassword_one);
        seePasswordSecButton = (ImageView) findViewById(R.id.imv_seepassword_two);
        seePasswordButton.setOnClickListener(this);
        seePasswordSecButton.setOnClickListener(this);

        findViewById(R.id.imv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The text is read from the EditText rather than from s. The clear button is only
                // ever shown here, never hidden; it is hidden on focus loss while the field is
                // empty.
                passwordEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                password = passwordEdit.getText().toString();
                if (!password.equals(""))
                    clearPasswordButton.setVisibility(View.VISIBLE);
                updateNextButton();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Focused or empty fields keep the highlight colour, and an empty field that loses focus
        // also hides its clear button; a field with text that loses focus turns light grey.
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    passwordEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                else if (password == null || password.equals("")) {
                    passwordEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                    clearPasswordButton.setVisibility(View.GONE);
                } else
                    passwordEdit.setBackgroundColor(getResources().getColor(R.color.light_gray_bcbbbb));

            }
        });


        // Same mirroring for the repeat field into repeatPassword, with its own clear button.
        passwordRepeatEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                passwordRepeatEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                repeatPassword = passwordRepeatEdit.getText().toString();
                if (!repeatPassword.equals(""))
                    clearPasswordSecButton.setVisibility(View.VISIBLE);
                updateNextButton();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same focus handling for the repeat field and its clear button.
        passwordRepeatEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    passwordRepeatEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                else if (repeatPassword == null || repeatPassword.equals("")) {
                    passwordRepeatEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                    clearPasswordSecButton.setVisibility(View.GONE);
                } else
                    passwordRepeatEdit.setBackgroundColor(getResources().getColor(R.color.light_gray_bcbbbb));

            }
        });

        // Starts disabled to match the empty mirrors; only updateNextButton enables it.
        nextButtonLayout.setEnabled(false);


    }

    /**
     * Enables the next button only when both mirrors are non-null and non-empty; for example "abc"
     * with "" leaves it disabled, while "abc" with "abd" enables it and the mismatch is caught on
     * click.
     */
    final void updateNextButton() {
        if (password == null || password.equals("") || repeatPassword == null || repeatPassword.equals(""))
            nextButtonLayout.setEnabled(false);
        else
            nextButtonLayout.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every view by id.
        setContentView(R.layout.activity_forgetpassword_reset);
        initViews();
        KeyBoardUtils.hideKeyboard(getWindow().getDecorView());
        ViewUtils.initEditTexts(passwordEdit, passwordRepeatEdit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_seepassword_one:
                if (passwordVisible) {
                    // The visibility toggle swaps the icon and the transformation method:
                    // PasswordTransformationMethod masks the text and
                    // HideReturnsTransformationMethod shows it plainly. setSelection then puts the
                    // cursor after the last character, at index 8 for an 8-character password.
                    seePasswordButton.setImageDrawable(getResources().getDrawable(R.drawable.person_center_register_icon3_nor));
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                    passwordEdit.setSelection(passwordEdit.getText().length());
                } else {
                    seePasswordButton.setImageDrawable(getResources().getDrawable(R.drawable.person_center_register_icon3_press));
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                    passwordEdit.setSelection(passwordEdit.getText().length());
                }
                break;

            case R.id.imv_seepassword_two:
                // Same toggle for the repeat field, with its own flag and icon.
                if (repeatPasswordVisible) {
                    seePasswordSecButton.setImageDrawable(getResources().getDrawable(R.drawable.person_center_register_icon3_nor));
                    passwordRepeatEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    repeatPasswordVisible = false;
                    passwordRepeatEdit.setSelection(passwordRepeatEdit.getText().length());
                } else {
                    seePasswordSecButton.setImageDrawable(getResources().getDrawable(R.drawable.person_center_register_icon3_press));
                    passwordRepeatEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    repeatPasswordVisible = true;
                    passwordRepeatEdit.setSelection(passwordRepeatEdit.getText().length());
                }
                break;

            case R.id.ll_forgetpassword_password_next:
                // Only the first password is checked against the rules. On failure a toast and a
                // warning text are shown and break stops here, so no request is sent and the match
                // check below is skipped.
                if (!StringUtils.isValidPassword(password)) {
                    ToastUtil.show(ForgotpasswordResetActivity.this, getResources().getString(R.string.toast_none_password));
                    errorText.setTextColor(getResources().getColor(R.color.tv_registerpassword_color_warn));
                    errorText.setText(getResources().getString(R.string.register_tv_password_warn_error));
                    repeatHintText.setVisibility(View.INVISIBLE);
                    secPasswordLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                }
                // A match resets the warning text, hint and background to their normal look and
                // then sends the request; a mismatch highlights the repeat row and shows its hint
                // without sending anything.
                if (password.equals(repeatPassword)) {
                    secPasswordLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    repeatHintText.setVisibility(View.INVISIBLE);
                    errorText.setTextColor(getResources().getColor(R.color.tv_registerpassword_color_nor));
                    errorText.setText(getResources().getString(R.string.register_tv_password_warn));

                    password = passwordEdit.getText().toString();
                    String encodedPassword = password;
                    try {
                        // UTF-8 is a charset every Java platform must support, so the catch is not
                        // expected to run; encodedPassword starts as the raw password in any case.
                        encodedPassword = URLEncoder.encode(password, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("mv_code", mvCode);
                        jsonObject.put("timestamp", "");
                        jsonObject.put("password", encodedPassword);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The first argument becomes the last path segment of the request URL built in
                    // onPreExecute.
                    new RetrievePasswordTask("retrievePassword", jsonObject).execute();
                } else {
                    secPasswordLayout.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                    repeatHintText.setVisibility(View.VISIBLE);
                }
                break;
            // Clearing fires the watcher, which sets password to "" and disables next; the clear
            // button stays visible until the field loses focus.
            case R.id.imb_forgotpasswordreset_clear_password:
                passwordEdit.setText("");
                break;
            // Also resets the repeat row's background, which a mismatch may have highlighted.
            case R.id.imb_forgetpasswordreset_clear_passwordsec:
                passwordRepeatEdit.setText("");
                secPasswordLayout.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    /**
     * An inner, non-static task, so onPostExecute can reach the activity's views and fields. The
     * URL is built on the main thread in onPreExecute, fetched on a worker thread in
     * doInBackground, and the result is handled back on the main thread.
     */
    class RetrievePasswordTask extends AsyncTask<String, Integer, String> {
        private String url;
        private String endpoint;
        private JSONObject requestParams;

        RetrievePasswordTask(String endpoint, JSONObject requestParams) {
            this.endpoint = endpoint;
            this.requestParams = requestParams;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The payload travels as the data query parameter, so the path ends in
            // retrievePassword?data= followed by the JSON text.
            url = "https://mp.carservice.example/app-mp/user/1.0/" + endpoint + "?data=" + requestParams.toString();
            // The query carries the password, so only the part before it is logged
            Logger.debug("url:" + url.substring(0, url.indexOf('?')));
        }

        @Override
        protected String doInBackground(String... urls) {
            HttpRequest request = new HttpRequest(url);
            // A null return is treated in onPostExecute as no response and shown as a server error
            // toast.
            String responseValue = request.getResponse();
            return responseValue;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            if (res != null) {
                Logger.debug(res);
                ResponseParser responseParser = new ResponseParser(res);
                ResponseBean responseBean = responseParser.parse();
                // A missing err_resp is the success path; the data.isChanged flag then decides
                // between the login redirect and the identity-mismatch toast.
                if (responseBean.getErr_resp() == null) {
                    try {
                        JSONObject jsonObj = new JSONObject(res);
                        JSONObject data = jsonObj.getJSONObject("data");
                        passwordChanged = data.getBoolean("isChanged");
                    } catch (JSONException jex) {
                        jex.printStackTrace();
                    }
                    if (Boolean.TRUE.equals(passwordChanged)) {
                        // The session is cleared before LoginActivity starts; NEW_TASK with
                        // CLEAR_TASK removes the existing back stack, including this screen, and
                        // userStateChanged is set to true.
                        UserSession.clear();
                        Intent intent = new Intent(ForgotpasswordResetActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ToastUtil.show(ForgotpasswordResetActivity.this, getResources().getString(R.string.toast_forgetpassword_toast_success));
                        ViewUtils.userStateChanged = true;
                        startActivity(intent);
                    } else {
                        ToastUtil.show(ForgotpasswordResetActivity.this, getResources().getString(R.string.toast_identity_notmatch));
                    }
                } else {
                    // On a server error the code and message are logged, the code is passed to
                    // ErrorHandler, and both inputs are cleared, which through the watchers
                    // empties the mirrors and disables next.
                    ErrorResponse errorResponse = responseBean.getErr_resp();
                    String errorCode = errorResponse.getCode();
                    String errorMsg = errorResponse.getMsg();
                    Logger.debug("error code:" + errorCode + " error message:" + errorMsg);
                    ErrorHandler.handle(errorCode);
                    passwordEdit.setText("");
                    passwordRepeatEdit.setText("");
                }
            } else {
                ToastUtil.show(ForgotpasswordResetActivity.this, R.string.request_server_error);
            }
        }
    }
}
