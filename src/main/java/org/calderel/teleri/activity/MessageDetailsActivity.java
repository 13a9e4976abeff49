/*
 * Shows one message: its title, time and content come from the "title", "time" and "content"
 * intent extras and are put into three text views unchanged. Title bar image-button clicks go to
 * MessageDetailsTitleBarClickListener, which receives this activity.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * 消息详情页
 * 
 */
public class MessageDetailsActivity extends BaseActivity {
    private ZXQTitleBar titleBar;
    private TextView titleText, timeText, contentText;

    @Override
    protected void initViews() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_message_details);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        contentText = (TextView) findViewById(R.id.tv_content);
        titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
    }

    @Override
    protected void onViewClicked(View v) {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String time = intent.getStringExtra("time");
        titleText.setText(title);
        // The time string is shown exactly as received, with no parsing or formatting.
        timeText.setText(time);
        contentText.setText(content);
    }

    @Override
    protected void initListeners() {
        titleBar.setOnImageButtonClickListener(new MessageDetailsTitleBarClickListener(this));
    }
}
