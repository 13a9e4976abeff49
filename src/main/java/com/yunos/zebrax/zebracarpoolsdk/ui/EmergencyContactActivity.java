/*
 * Lists the user's emergency contacts, taken from the account info held by AccountManager, and
 * opens EditEmergencyContactActivity in add mode. The list is rebuilt in onStart and again
 * whenever the editor returns, whatever its result code.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityScSecurityContactBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.user.EmergencyContact;
import com.yunos.zebrax.zebracarpoolsdk.presenter.adapter.SecurityContactAdapter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.util.List;

public class EmergencyContactActivity extends BaseActivity {

    public ZebraxActivityScSecurityContactBinding binding;
    /**
     * Request code for the editor launch; onActivityResult refreshes only for this code.
     */
    public static final int SECURITY_CONTACT_CHANGED_REQUEST_CODE = 0xC9;
    public SecurityContactAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_sc_security_contact);
        setTitle("安全联系人");
        binding = (ZebraxActivityScSecurityContactBinding) bindingView;
        mAdapter = new SecurityContactAdapter(this, R.layout.zebrax_list_item_security_contact);
        binding.lvSecurityContactList.setAdapter(mAdapter);
        showContentView();
    }


    @Override
    public void onStart() {
        super.onStart();
        refreshContactInfo();
    }

    /**
     * Clicks that Util.isFastClick reports as too quick are ignored.
     */
    public void addSecurityContact(View view) {
        if (Util.isFastClick(view)) {
            return;
        }
        Intent intent = new Intent(EmergencyContactActivity.this, EditEmergencyContactActivity.class);
        // Mode 0 opens the editor empty, with its delete link hidden.
        intent.putExtra("mode", 0);
        startActivityForResult(intent, SECURITY_CONTACT_CHANGED_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case SECURITY_CONTACT_CHANGED_REQUEST_CODE:
                refreshContactInfo();
                break;
            default:
                break;
        }
    }

    private void refreshContactInfo() {
        List<EmergencyContact> contactList = AccountManager.getInstance().getAccountInfo().getSecurityInfo().getContactList();
        // Clearing first keeps entries from appearing twice, since the full list is added again on
        // every refresh.
        mAdapter.clear();
        mAdapter.addAll(contactList);
    }

}
