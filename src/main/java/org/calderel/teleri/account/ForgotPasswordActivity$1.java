/*
 * Handles a successful account-type lookup. It reads "oemName" from the JSON reply, stores it on
 * the activity, and fills the phone text with that name and the formatted phone number.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ForgotPasswordActivity$1 implements Consumer<String> {
	public final ForgotPasswordActivity this$0;

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity$1.class);
	}

	public ForgotPasswordActivity$1(ForgotPasswordActivity activity) {
		this.this$0 = activity;
	}

	@Override public void accept(String s) throws Exception {
		// 车厂名称：短信发往该车厂账号绑定的手机号
		String name = com.alibaba.fastjson.JSON.parseObject(s).getString("oemName");
		// Uses the static setter; if the reply has no "oemName" key, fastjson returns null and
		// null is stored.
		ForgotPasswordActivity.access$002(this$0, name);
		ForgotPasswordActivity.access$200(this$0).setText(this$0.getString(org.calderel.teleri.R.string.message_phone_num, name,
				org.calderel.teleri.utils.ZXQUtils.formatMobile(ForgotPasswordActivity.access$100(this$0))));
	}
}
