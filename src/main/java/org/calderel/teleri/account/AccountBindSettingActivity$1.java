/*
 * Handles a click on a row of the bound-account list. It reads the TspListBean at that position
 * from the outer activity's mData and opens OemAccountSecurityActivity with the bean under the
 * "tspbean" extra.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.bean.TspListBean;
import android.content.Intent;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.OnItemClickListener;

public class AccountBindSettingActivity$1 implements OnItemClickListener {
    public final AccountBindSettingActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountBindSettingActivity$1.class);
    }

    public AccountBindSettingActivity$1(AccountBindSettingActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position comes from OemAccountAdapter, which was built on this same mData list.
        TspListBean bean = (TspListBean) AccountBindSettingActivity.access$000(this$0).get(position);
        this$0.startActivity(new Intent(this$0, OemAccountSecurityActivity.class).putExtra("tspbean", bean));
    }
}
