/*
 * Shows one pushed message as a dialog-style screen. The "payload" extra goes to DialogFactory,
 * which builds the view; when there is nothing to show, the screen closes. Closing always
 * publishes the class name on MESSAGE_DIALOG_CLOSED.
 */
package org.calderel.teleri.mc.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import org.calderel.teleri.core.event.Event;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.mc.DialogFactory;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

/**
 * 推送消息弹窗：由 zxq://mc/dialog 打开，payload 为消息 JSON，视图由 DialogFactory 按消息类型生成。
 * 关闭时发出 MESSAGE_DIALOG_CLOSED，MessageDialogHandler 据此弹出排队中的下一条。
 */
public class MessageDialogActivity extends SimpleBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payload = getIntent().getStringExtra("payload");
        // An empty or missing payload skips the factory, and a null view from either path ends the
        // screen here.
        View view = TextUtils.isEmpty(payload) ? null : DialogFactory.createDialog(this, payload);
        if (view == null) {
            LogUtils.w("no dialog for payload:" + payload);
            finish();
            return;
        }
        setContentView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs even after the early finish in onCreate, so anything waiting for the close
        // still hears about a payload that showed nothing.
        Event.MESSAGE_DIALOG_CLOSED.onNext(getClass().getName());
    }
}
