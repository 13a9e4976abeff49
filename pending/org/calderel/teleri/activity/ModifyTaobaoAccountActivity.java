/*
 * Shows the name of the first linked account from the user session and passes a result from a
 * screen it opens back to its own caller. onCreate fills the name view and attaches the back and
 * save click listeners. onActivityResult copies the returned "new_tbid" and "sid" extras into a
 * new intent under the same result code.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.Related_accounts;

public class ModifyTaobaoAccountActivity extends Activity {
    private Button saveButton;
    
    private TextView taobaoNameText;
    private String logTag = "ModifyTaobaoAccountActivity";
    
    //原淘宝账号
    private String taobaoName = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_modifytaobao);
        
        saveButton = (Button) findViewById(R.id.btn_modify_taobaoaccount);
        
        //旧淘宝账号
        taobaoNameText= (TextView) findViewById(R.id.tv_taobaoname);
        
        
        try{
            // An empty related-accounts list throws IndexOutOfBoundsException, which is swallowed
            // so taobaoName keeps its "" default and the view keeps its layout text.
            taobaoName = ((Related_accounts) UserSession.getUserInfo().getRelated_accounts().get(0)).getUser_name();
        }catch(IndexOutOfBoundsException e){
        }
        
        // Calling equals on the literal means a null name fails the first test without throwing,
        // and the null check then rejects it.
        if(!"".equals(taobaoName) && taobaoName != null){
            taobaoNameText.setText(taobaoName);
        }
        
        findViewById(R.id.imv_left).setOnClickListener(new BackClickListener3(this));
        
        saveButton.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or a missing intent, leaves this screen open and sets no result.
        if(resultCode == 100 && data != null){
            Intent intent = new Intent();
            intent.putExtra("new_tbid", data.getStringExtra("new_tbid"));
            intent.putExtra("sid", data.getStringExtra("sid"));
            
            setResult(100, intent);
            finish();
        }
    }

}
