// Stand-in for Taobao ACCS/Agoo push SDK (not served by any registry): an Activity that hands its start Intent (and each new one) to onMessage.
package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onMessage(intent);
    }

    public abstract void onMessage(Intent intent);
}
