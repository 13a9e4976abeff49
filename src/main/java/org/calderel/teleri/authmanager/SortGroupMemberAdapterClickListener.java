/*
 * Click handler for one contact row: it hands the row's phone number to the caller of the
 * adapter's activity under the extra key "phone" with RESULT_OK, then closes that activity.
 */
package org.calderel.teleri.authmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bean.ContactBean;

public class SortGroupMemberAdapterClickListener implements View.OnClickListener{
    public final SortGroupMemberAdapter adapter;
    public final ContactBean bean;

    static {
        // registers the native method implementations of this class
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SortGroupMemberAdapterClickListener.class);
    }

    public SortGroupMemberAdapterClickListener(SortGroupMemberAdapter adapter, ContactBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // 选中的号码交回授权页
        adapter.mContext.setResult(Activity.RESULT_OK, new Intent().putExtra("phone", bean.getPhoneNum()));
        // The result has to be set before finish() so it is delivered with the closing activity.
        adapter.mContext.finish();
    }
}
