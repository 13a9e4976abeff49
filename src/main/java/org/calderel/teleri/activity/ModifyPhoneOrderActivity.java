/*
 * Lets the user edit a contact phone number for an order and returns it to the screen that opened
 * this one. The BaseActivity hooks split the setup: initViews binds views and sets the font,
 * initListeners pre-fills any "phone" extra and adds the input watcher, and initData wires the
 * click listeners. Confirming a trimmed number of at least six characters returns result 1 with a
 * "phone" extra. Leaving through the back image or the system back key returns 101.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.PreferenceUtil;

public class ModifyPhoneOrderActivity extends BaseActivity {
    private ImageView backImage;
    private TextView confirmText;
    EditText phoneInput;
    ImageView clearImage;
    private TextView phoneErrorText;
    private String linkman;     // 联系人
    private Intent resultIntent;

    @Override
    protected void initViews() {
        // 修改手机号
        setContentView(R.layout.activity_modify_phone_order);
        
        // 返回
        backImage = (ImageView) findViewById(R.id.imv_back);
        
        // 确认
        confirmText = (TextView) findViewById(R.id.tv_confirm);
        
        // 手机号
        phoneInput = (EditText) findViewById(R.id.et_input_phone);
        
        // 清除
        clearImage = (ImageView) findViewById(R.id.imv_clear);
        
        // 手机号输入错误
        phoneErrorText = (TextView) findViewById(R.id.tv_phone_error_tips);
        
        // The font is loaded from the app assets and applied only to the phone input.
        Typeface mTypeface = Typeface.createFromAsset(AppContext.getContext()
                .getAssets(), "fonts/Cyrillic.ttf");
        phoneInput.setTypeface(mTypeface);
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
        case R.id.imv_back:
            // resultIntent is null unless confirm was tapped earlier with too short a number,
            // because a successful confirm finishes the screen.
            setResult(101, resultIntent);
            finish();
            break;

        case R.id.tv_confirm:
            resultIntent = new Intent(); // goes back to the order screen that opened this one
            // The number is trimmed, so "  123456 " is accepted as "123456".
            String phone = phoneInput.getText().toString().trim();
            // The only check is length: "12345" (5 characters) shows the error text and stays on
            // screen, while "123456" is accepted.
            if (phone != null && phone.length() >= 6) {
                resultIntent.putExtra("phone", phone);
                setResult(1, resultIntent);
                
                // Skipped when linkman is null or empty.
                if(!TextUtils.isEmpty(linkman)){
                    PreferenceUtil.save("default_linkman", linkman, phone);
                }

                finish();
            } else {
                phoneErrorText.setVisibility(View.VISIBLE);
            }
            break;

        case R.id.imv_clear:
            phoneInput.setText("");
            break;

        default:
            break;
        }
    }
    
    /**
     * Removes / : * ? < > | " newline and tab. The Java "\\:" yields the regex escape \: (a
     * colon), so backslash itself is kept. For example, "a/b:c" becomes "abc". A null argument
     * throws when the matcher is created.
     */
    public static String stripInvalidChars(String originalString) {
        String invalidChar = "[/\\:*?<>|\"\n\t]";
        Pattern p=Pattern.compile(invalidChar);   
        Matcher m=p.matcher(originalString);
        originalString=m.replaceAll("");  
        return originalString;
    }
    
    private void addInputWatcher(){
        phoneInput.addTextChangedListener(new InputTextWatcher(this));
    }

    @Override
    protected void initListeners() {
        String user_id = UserSession.getUserInfo().getUser_id()+"";
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
                phoneInput.setText(phone);
                // Puts the cursor at the end of the pre-filled number.
                phoneInput.setSelection(phone.length());

                // The clear icon is shown only when a number was passed in.
                clearImage.setVisibility(View.VISIBLE);
        }
        
        // 输入监听
        addInputWatcher();
    }

    @Override
    protected void initData() {
        backImage.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        clearImage.setOnClickListener(this);
    }
    
    @Override
    public void onBackPressed() {
        // Same result as the back image: code 101 with resultIntent, which may be null.
        setResult(101, resultIntent);
        finish();
    }

}
