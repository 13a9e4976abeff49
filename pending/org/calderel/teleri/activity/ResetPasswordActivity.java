/*
 * Lets a signed-in user change their password by entering the old password, a new one and a
 * confirmation. Text watchers on the three fields keep the save button clickable only while all
 * three are non-empty. Focus listeners validate a field when it loses focus and toggle its clear
 * icon, and the eye icons route through onClick to switch each field between masked and plain
 * text. Pressing save re-checks the new password's format, that the confirmation matches, and that
 * the new password differs from the old one. It then runs ChangePasswordTask with the session
 * token and timestamp, and on success the task sets result 100 and closes the screen.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ChangePasswordBean;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.StringUtils;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * Reset Password Page
 * 
 */
public class ResetPasswordActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener {
    private ZXQTitleBar titleBar;
    private Button saveButton;
    private TextView forgotPasswordText;


    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;

    /**
     * Clear icons: onFocusChange shows one only while its field has focus and holds text, and a
     * tap on it hides it with GONE and empties the field.
     */
    ImageView clearOldPasswordIcon;
    ImageView clearNewPasswordIcon;
    ImageView clearConfirmPasswordIcon;
    /**
     * Eye icons whose selected state mirrors the matching visibility flag below; onClick flips the
     * icon and the flag together so they never disagree.
     */
    private ImageView showOldPasswordIcon;
    private ImageView showNewPasswordIcon;
    private ImageView showConfirmPasswordIcon;
    
    /**
     * Shown when the server answers with the one error code checked in onResult, and hidden again
     * on any focus change of the old-password field.
     */
    TextView oldPasswordErrorTips;
    private TextView newPasswordFormatErrorTips;
    /**
     * One view carries two messages, the layout's mismatch text and the new-equals-old string, so
     * every caller sets its text before making it visible.
     */
    private TextView newPasswordNotSameTips;
    private TextView remindEnterRightPassword;
    /**
     * The layout's original mismatch text, captured in onCreate before anything replaces it, so it
     * can be restored after the view was switched to the new-equals-old message.
     */
    private CharSequence newPasswordNotSameText;
    
    /**
     * True while the matching field shows plain text; all three start false, so the first eye tap
     * on a field reveals its password.
     */
    private boolean newPasswordVisible;
    private boolean oldPasswordVisible;
    private boolean confirmPasswordVisible;

    public String TAG = "ResetPasswordActivity";

    /**
     * [Summary] update button state if text is empty.
     */
    protected void updateSubmitState() {
        // Called on every edit in any of the three fields and again in onResume. If any field is
        // empty, the button stops taking clicks and is drawn pressed; otherwise it is clickable
        // and unpressed. Length is measured on the raw text, so a field holding only spaces counts
        // as filled here but fails the trimmed check on save.
        if (oldPasswordEdit.getText().length() > 0 &&
                newPasswordEdit.getText().length() > 0 &&
                confirmPasswordEdit.getText().length() > 0) {
            saveButton.setClickable(true);
            saveButton.setPressed(false);
        } else {
            saveButton.setClickable(false);
            saveButton.setPressed(true);
        }
    }


    @Override
    public void onClick(View v) {
        Editable text;
        // Only the three eye icons register this activity as their click listener in onCreate, so
        // those are the only cases that do anything.
        switch (v.getId()) {
        // show or hide old password in plain text
        case R.id.imv_show_old_pasword:
            // HideReturnsTransformationMethod displays the characters as typed,
            // PasswordTransformationMethod masks them; the icon's selected state and the flag are
            // updated in the same branch.
            if (!oldPasswordVisible) {
                oldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showOldPasswordIcon.setSelected(true);
                oldPasswordVisible = true;
            } else {
                oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showOldPasswordIcon.setSelected(false);
                oldPasswordVisible = false;
            }

            // Moves the cursor to the end of the text, so typing continues after the last
            // character once the display mode has changed.
            text = oldPasswordEdit.getText();
            Selection.setSelection(text, text.length());
            break;

            // show or hide new password in plain text
        case R.id.imv_show_new_pasword:

            if (!newPasswordVisible) {
                newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showNewPasswordIcon.setSelected(true);
                newPasswordVisible = true;
            } else {
                newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());  
                showNewPasswordIcon.setSelected(false);
                newPasswordVisible = false;
            }  

            text = newPasswordEdit.getText();
            Selection.setSelection(text, text.length());
            break;

            // show or hide confirm password in plain text
        case R.id.imv_show_confirm_pasword:

            if (!confirmPasswordVisible) {
                confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showConfirmPasswordIcon.setSelected(true);
                confirmPasswordVisible = true;
            } else {
                confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showConfirmPasswordIcon.setSelected(false);
                confirmPasswordVisible = false;
            }

            text = confirmPasswordEdit.getText();
            Selection.setSelection(text, text.length());
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_reset_password);

        titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
        titleBar.setOnImageButtonClickListener(new ZXQTitleBar.ImageButtonClickListener() {
            @Override
            public void onImageButtonClick(int id) {
                // Only the back button id is handled; any other title bar button does nothing.
                switch (id) {
                case R.id.zxq_title_back:
                    finish();
                    break;
                }
            }
        });

        // old password error tip
        oldPasswordErrorTips = (TextView) findViewById(R.id.tv_old_password_error_tips);
        // new password format error tip
        newPasswordFormatErrorTips = (TextView) findViewById(R.id.tv_new_password_format_error_tips);
        // new password not same with old
        newPasswordNotSameTips = (TextView) findViewById(R.id.tv_new_password_not_same_old_tips);
        newPasswordNotSameText = newPasswordNotSameTips.getText();
        //  remind user to enter a valid password
        remindEnterRightPassword = (TextView) findViewById(R.id.tv_remind_enter_right_password);

        oldPasswordEdit = (EditText) findViewById(R.id.edt_old_password);
        newPasswordEdit = (EditText) findViewById(R.id.edt_new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.edt_confirm_password);
        
        // EditText focus change listener
        oldPasswordEdit.setOnFocusChangeListener(this);
        newPasswordEdit.setOnFocusChangeListener(this);
        confirmPasswordEdit.setOnFocusChangeListener(this);
        
        // EditText text change listener
        oldPasswordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher recomputes the button state on every change, including the
                // programmatic setText("") calls from the clear icons and from a successful
                // change.
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        newPasswordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // reset password button
        saveButton = (Button) findViewById(R.id.btn_save);
        // setOnClickListener also makes the button clickable; the updateSubmitState call in
        // onResume then corrects this when fields are empty.
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Values are trimmed, so leading and trailing spaces never reach the server and "
                // abc " equals "abc" below. If any trimmed field is empty, the click does nothing
                // and shows no message.
                final String oldPassword = oldPasswordEdit.getText().toString().trim();
                final String newPassword = newPasswordEdit.getText().toString().trim();
                final String confirmPassword = confirmPasswordEdit.getText().toString().trim();

                // all EditText are not empty
                if (oldPassword.length() > 0&&newPassword.length()>0&&confirmPassword.length()>0){
                    
                    // check the format of the new password
                    if (!StringUtils.isPasswordFomatValid(newPassword)) {
                        // Checks run in a fixed order and stop at the first failure: format, then
                        // confirmation match, then difference from the old password. Example: old,
                        // new and confirm all "Abc12345", with a format that passes, get through
                        // the first two checks and stop at the third, which shows the
                        // new-equals-old text and highlights the new field.
                        newPasswordFormatErrorTips.setVisibility(View.VISIBLE);
                        newPasswordEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                        return;
                    } else if(!newPassword.equals(confirmPassword)){
                        // Restores the mismatch text, because this view may still hold the
                        // new-equals-old message from an earlier attempt.
                        newPasswordNotSameTips.setText(newPasswordNotSameText);
                        newPasswordNotSameTips.setVisibility(View.VISIBLE);
                        confirmPasswordEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                        return;
                    } else if(newPassword.equals(oldPassword)){
                        
                        newPasswordNotSameTips.setText(R.string.new_password_old_same);
                        newPasswordNotSameTips.setVisibility(View.VISIBLE);
                        newPasswordEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                        return;
                    }
                    
                    // The token and timestamp are read from the session at click time and sent
                    // together with both passwords.
                    UserSession us = UserSession.getInstance();
                    String token = us.getToken();
                    String timestamp = us.getTimestamp();
                    
                    // A new task for each accepted click; its onPreExecute makes the button
                    // unclickable until onResult runs.
                    new ChangePasswordTask( token,  timestamp,  oldPassword,newPassword).execute();
                }

            }
        });

        // TextView click listener
        forgotPasswordText = (TextView) findViewById(R.id.tv_forgot_password);
        // Opens the forgot-password screen on top of this one, leaving this screen in the back
        // stack.
        forgotPasswordText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ResetPasswordActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });


        // clear icons of the EditTexts
        clearOldPasswordIcon = (ImageView) findViewById(R.id.imv_clear_old_password);
        clearNewPasswordIcon = (ImageView) findViewById(R.id.imv_clear_new_password);
        clearConfirmPasswordIcon = (ImageView) findViewById(R.id.imv_clear_confirm_password);
        // show or hide password button
        showOldPasswordIcon = (ImageView) findViewById(R.id.imv_show_old_pasword);
        showNewPasswordIcon = (ImageView) findViewById(R.id.imv_show_new_pasword);
        showConfirmPasswordIcon = (ImageView) findViewById(R.id.imv_show_confirm_pasword);

        showOldPasswordIcon.setOnClickListener(this);
        showNewPasswordIcon.setOnClickListener(this);
        showConfirmPasswordIcon.setOnClickListener(this);

        // click listener for the clear icons of the EditTexts
        clearOldPasswordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the icon, then emptying the text fires the field's text watcher, so the
                // save button also becomes unclickable.
                clearOldPasswordIcon.setVisibility(View.GONE);
                oldPasswordEdit.setText("");
            }
        });
        clearNewPasswordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearNewPasswordIcon.setVisibility(View.GONE);
                newPasswordEdit.setText("");
            }
        });
        clearConfirmPasswordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearConfirmPasswordIcon.setVisibility(View.GONE);
                confirmPasswordEdit.setText("");
            }
        });

        ViewUtils.applyStyle(oldPasswordEdit,newPasswordEdit,confirmPasswordEdit);
        KeyboardUtils.setupHideKeyboard(getWindow().getDecorView());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs both when a field gains focus and when it loses it. Clear icons are recomputed only
        // here and not while typing, so text typed into an empty focused field shows no clear icon
        // until focus moves.
        switch (v.getId()) {
        // old password input box
        
        case R.id.edt_old_password:
            clearOldPasswordIcon.setVisibility(hasFocus&&oldPasswordEdit.getText().length()>0?View.VISIBLE:View.INVISIBLE);
            // Any focus change on the old-password field hides the server error tip and removes
            // the field's highlight.
            oldPasswordErrorTips.setVisibility(View.GONE);
            oldPasswordEdit.setBackgroundColor(getResources().getColor(R.color.white));
            
            break;
            
        case R.id.edt_new_password:
            clearNewPasswordIcon.setVisibility(hasFocus&&newPasswordEdit.getText().length()>0?View.VISIBLE:View.INVISIBLE);
            String newPassword = newPasswordEdit.getText().toString().trim();
            
            // The format is checked only when leaving a non-empty field. Example: leaving it with
            // a value that isPasswordFomatValid rejects shows the format tip, hides the reminder
            // and highlights the field. Gaining focus, or leaving the field empty, resets it to
            // the reminder and a white background.
            if(!hasFocus&&newPassword.length()>0){
                if(!StringUtils.isPasswordFomatValid(newPassword)){
                    newPasswordFormatErrorTips.setVisibility(View.VISIBLE);
                    remindEnterRightPassword.setVisibility(View.GONE);
                    newPasswordEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                } else {
                    newPasswordFormatErrorTips.setVisibility(View.GONE);
                    remindEnterRightPassword.setVisibility(View.VISIBLE);
                    newPasswordEdit.setBackgroundColor(getResources().getColor(R.color.white));
                }
            } else {
                newPasswordFormatErrorTips.setVisibility(View.GONE);
                remindEnterRightPassword.setVisibility(View.VISIBLE);
                newPasswordEdit.setBackgroundColor(getResources().getColor(R.color.white));
            }
            break;

            // confirm password input box
        case R.id.edt_confirm_password:
            clearConfirmPasswordIcon.setVisibility(hasFocus&&confirmPasswordEdit.getText().length()>0?View.VISIBLE:View.INVISIBLE);

            newPassword = newPasswordEdit.getText().toString().trim();
            String confirmPassword = confirmPasswordEdit.getText().toString().trim();
           
            // A mismatch is flagged only when leaving the confirm field with both trimmed values
            // non-empty; "abc1" against "abc2" shows the tip, while an empty side clears it.
            // Editing the new-password field afterwards does not re-run this check.
            if(!hasFocus&&!newPassword.equals(confirmPassword)&&newPassword.length()>0&&confirmPassword.length()>0){
                newPasswordNotSameTips.setText(newPasswordNotSameText);
                newPasswordNotSameTips.setVisibility(View.VISIBLE);
                confirmPasswordEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
            }else{
                newPasswordNotSameTips.setVisibility(View.GONE);
                confirmPasswordEdit.setBackgroundColor(getResources().getColor(R.color.white));
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the button state each time the screen comes to the foreground, which also
        // corrects the clickable state that setOnClickListener left in onCreate.
        updateSubmitState();
    }
    
    /**
     * Raw AsyncTask, so doInBackground returns Object and onPostExecute casts it back to String
     * for onResult. onPreExecute runs on the main thread and builds url, and doInBackground sends
     * the request on a worker thread. url is null until onPreExecute runs, so sendRequest relies
     * on this order.
     */
    class ChangePasswordTask extends AsyncTask {
        private String token;
        private String timestamp;
        private String oldPassword;
        private String newPassword;
        private String url;

        ChangePasswordTask(String token, String timestamp, String oldPassword, String newPassword) {
            this.token = token;
            this.timestamp = timestamp;
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
            this.url = null;
        }

        /**
         * params is ignored; the request target comes entirely from the url field.
         */
        protected String sendRequest(String... params) {
            String ret = new HttpRequest(url).getResponse();
            return ret;
        }

        protected void onResult(String result) {

            super.onPostExecute(result);
            // The button is re-enabled before parsing, so it becomes clickable again whatever the
            // outcome.
            saveButton.setClickable(true);
            saveButton.setPressed(false);
            Log.d(TAG, "result = " + result);

            // Any exception while parsing or reading the response, such as a null bean or data
            // object, falls to the catch and shows the generic failure toast.
            try {
                ResponseParser parser = new ResponseParser(result);
                ChangePasswordBean data = parser.parseChangePassword();
                ErrorResponse err_resp = data.getErr_resp();
                if (err_resp != null) {
                    // Only this one server code highlights the old-password field; every non-empty
                    // code, this one included, is also passed to ErrorHandler.
                    if("14713".equals(err_resp.getCode())){
                        oldPasswordErrorTips.setVisibility(View.VISIBLE);
                        oldPasswordEdit.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                    }
                    if (!ToastUtil.isEmpty(err_resp.getCode())) {
                        ErrorHandler.handleError(err_resp.getCode());
                    }
                } else {
                    if (data.getData().isChanged()) {
                        ToastUtil.showToast(ResetPasswordActivity.this, R.string.toast_forgetpassword_toast_success);
                        // Result code 100 goes back to whichever screen started this one for a
                        // result; then the fields are cleared and the activity closes.
                        setResult(100);
                        oldPasswordEdit.setText("");
                        newPasswordEdit.setText("");
                        confirmPasswordEdit.setText("");
                        finish();
                    } else {
                        ToastUtil.showToast(ResetPasswordActivity.this, R.string.modify_password_failed);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(e.toString());
                ToastUtil.showToast(ResetPasswordActivity.this, R.string.modify_password_failed);
            }

        }

        @Override
        protected Object doInBackground(Object... arg0) {
            return sendRequest();
        }

        @Override
        protected void onPostExecute(Object result) {
            onResult((String) result);
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Runs on the main thread before doInBackground; the url has to be built here because
            // the constructor leaves it null.
            saveButton.setClickable(false);
            saveButton.setPressed(true);

            // the JSON is URL-encoded as a whole, so a password with + & # or % reaches the server unchanged
            url = "https://mp.vehicle.example/app-mp/user/1.0/changePassword" + "?data=" + Uri.encode("{\"token\":\""
                    + escapeJson(this.token) + "\",\"timestamp\":\"" + escapeJson(this.timestamp) + "\",\"old_password\":\""
                    + escapeJson(this.oldPassword) + "\",\"new_password\":\"" + escapeJson(this.newPassword) +"\"}")  ;
        }

        // escape quotes and backslashes so the values stay inside their JSON strings
        private String escapeJson(String value) {
            // Backslashes are doubled first, so the backslashes added in front of quotes are not
            // doubled again. Example: a"b becomes a\"b, and a\b becomes a\\b. A null value is
            // returned as null.
            return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
        }
    }
}
