/*
 * Offers two ways to change the signed-in user's password: a reset screen that uses the existing
 * password, opened for a result, and the forgot-password screen, opened with the from_reset extra.
 * initViews inflates the layout and caches resources and context. initData writes a masked
 * username into the header and registers this activity as click listener on both options, and
 * onViewClicked switches on the tapped view's id. Getting result code 100 back closes this screen
 * as well.
 */
package org.calderel.teleri.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.account.ForgotPasswordActivity;
import org.calderel.teleri.account.ResetPasswordActivity;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * Super password Page
 *
 */

public class ResetPasswordSuperActivity extends BaseActivity {
    private ZXQTitleBar titleBar;
        private TextView usernameText;
        private TextView existPasswordText;
        private TextView forgetPasswordText;
        private Resources resources;
        private Context context;

        @Override
        protected void initViews() {
            setContentView(R.layout.activity_reset_password_super);
            resources = getResources();
            context = this;
            // add title bar
            titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
            titleBar.setOnImageButtonClickListener(new ZXQTitleBar.ImageButtonClickListener() {
                
                @Override
                public void onImageButtonClick(int id) {
                    // Any title bar button closes the screen; the id is not checked.
                    finish();
                }
            });
            usernameText = (TextView) findViewById(R.id.tv_reset_password_username);
            existPasswordText = (TextView) findViewById(R.id.tv_reset_exist_password);
            forgetPasswordText = (TextView) findViewById(R.id.tv_reset_forget_password);
            
        }

        @Override
        protected void onViewClicked(View v) {
            
            Intent intent ;
            switch (v.getId()) {
            case R.id.tv_reset_exist_password:
                // Request code 100 is passed, but onActivityResult checks only the result code.
                startActivityForResult(new Intent(context, ResetPasswordActivity.class), 100);
                break;

            case R.id.tv_reset_forget_password:
                intent = new Intent(context, ForgotPasswordActivity.class);
                intent.putExtra("from_reset", true);
                startActivity(intent);
                break;

            default:
                break;
            }
        }

        /**
         * Empty; the click listeners are registered in initData instead.
         */
        @Override
        protected void initListeners() {

        }

        @Override
        protected void initData() {

            // set text content and related listeners
            String username = UserSession.getInstance().getUser_name();
            // Keeps the first three characters, replaces indices 3 to 6 with four asterisks and
            // keeps the rest, so "abcdefghij" becomes "abc****hij". Needs a non-null name of at
            // least 7 characters, otherwise substring throws.
            String formatteName = username.substring(0, 3) + "****" + username.substring(7);

            String test = resources.getString(R.string.reset_password_super_username1) + formatteName + resources.getString(R.string.reset_password_super);
            usernameText.setText(test);
            existPasswordText.setOnClickListener(this);
            forgetPasswordText.setOnClickListener(this);
            
            ViewUtils.applyStyle(usernameText);
            
        }
        
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if(resultCode==100){
                // cancel the activity when reset exist passord successfully
                finish();
            }
        }
}
