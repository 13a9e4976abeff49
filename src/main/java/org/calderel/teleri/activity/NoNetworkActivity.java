/*
 * Screen shown for lost network: it uses the "title" extra as its title and, when reload is tapped
 * while connected, opens the "clazz" activity with the same title and url extras, then closes
 * itself.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

/**
 * 无网络页：显示目标页面的标题（"title"），网络恢复后点“重新加载”打开目标页面（"clazz"，
 * 网页另带 "url"），并关闭本页。
 */
public class NoNetworkActivity extends SimpleBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title keeps the activity's default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_reload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view, such as back, goes to the base class handler.
        if (v.getId() != R.id.btn_reload) {
            super.onClick(v);
            return;
        }
        if (!NetUtil.isNetWorkConnected()) {
            // Without a connection the page stays open and only shows a toast.
            toast(R.string.network_disconnected);
            return;
        }
        Class<?> clazz = (Class<?>) getIntent().getSerializableExtra("clazz");
        // With no clazz extra, reload just finishes this page.
        if (clazz != null) {
            Intent intent = new Intent(this, clazz);
            intent.putExtra("title", getIntent().getStringExtra("title"));
            // Missing extras are forwarded as null values.
            intent.putExtra("url", getIntent().getStringExtra("url"));
            startActivity(intent);
        }
        finish();
    }
}
