package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.OnItemClickListener;

/**
 * Item click listener tied to one activity instance through this$0. Its handling is native.
 */
public class AccountSecurityActivity$1 implements OnItemClickListener {
    public final AccountSecurityActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountSecurityActivity$1.class);
    }

    public AccountSecurityActivity$1(AccountSecurityActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onItemClick(View v, int position);
}
