/*
 * Lets the signed-in user choose between changing the PIN code with the existing one and resetting
 * a forgotten PIN, each opened with a plain startActivity. initViews inflates the layout, calls
 * addToStack and caches resources and context. initData shows a header with the masked username
 * and registers the activity as click listener on both options, and onViewClicked routes the taps
 * by view id.
 */
package org.calderel.teleri.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.account.ResetForgetPinActivity;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * Reset PIN code Page
 * 
 */
public class ResetPinActivity extends BaseActivity {
    private ZXQTitleBar titleBar;
    private TextView usernameText;
    private TextView existPinText;
    private TextView forgetPinText;
    private Resources resources;
    private Context context;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_reset_pin_code);
        addToStack();
        resources = getResources();
        context = this;

        // add title bar
        titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
        titleBar.setOnImageButtonClickListener(new ZXQTitleBar.ImageButtonClickListener() {

            @Override
            public void onImageButtonClick(int id) {
                // Any title bar button id closes the screen.
                finish();
            }
        });
        usernameText = (TextView) findViewById(R.id.tv_reset_pin_username);
        existPinText = (TextView) findViewById(R.id.tv_reset_exist_pin_code);
        forgetPinText = (TextView) findViewById(R.id.tv_reset_forget_pin_code);

    }

    @Override
    protected void onViewClicked(View v) {

        switch (v.getId()) {
        case R.id.tv_reset_exist_pin_code:
            startActivity(new Intent(context, ResetExistPinActivity.class));
            break;

        case R.id.tv_reset_forget_pin_code:
            startActivity(new Intent(context, ResetForgetPinActivity.class));
            break;

        default:
            break;
        }

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

        // set text content and related listeners
        String username = UserSession.getInstance().getUser_name();
        // Keeps the first three characters, puts four asterisks in place of indices 3 to 6 and
        // keeps everything from index 7, so "abcdefghij" becomes "abc****hij". A null name, or one
        // shorter than 7 characters, makes this line throw.
        String formatteName = username.substring(0, 3) + "****" + username.substring(7);

        String test = resources.getString(R.string.reset_pin_code_username1) +formatteName  + resources.getString(R.string.reset_pin_code_username2);
        usernameText.setVisibility(View.VISIBLE);
        usernameText.setText(test);
        existPinText.setOnClickListener(this);
        forgetPinText.setOnClickListener(this);

        ViewUtils.applyStyle(usernameText);
    }
}
