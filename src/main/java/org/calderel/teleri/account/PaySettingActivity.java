package org.calderel.teleri.account;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

/**
 * 支付设置（设置页“支付设置”与 H5 的 /zxq/PaySettingActivity 打开）：列出免密支付一项。
 */
@Route(path = "/zxq/PaySettingActivity")
public class PaySettingActivity extends SimpleBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_setting);
        setTitle(R.string.pay_setting);
        findViewById(R.id.back).setOnClickListener(this);
    }
}
