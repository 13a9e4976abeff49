/*
 * Adds or edits one emergency contact, depending on the "mode" extra: 0 opens an empty form, and
 * any other value prefills the name and phone extras and shows a delete link. The save button
 * validates both fields, then sends the new phone, the previous phone and the name to
 * AccountManager. The delete link asks for confirmation and removes the contact by its previous
 * phone. Both paths close the screen only when their callback reports success. After READ_CONTACTS
 * is granted, the import link opens a phone picker whose result fills the two fields.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.DeleteEmergencyContactCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.SetEmergencyContactCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityEditEmergencyContactBinding;
import com.yunos.zebrax.zebracarpoolsdk.interfaces.IPermissionListener;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.DialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.PermissionUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.util.Arrays;

public class EditEmergencyContactActivity extends BaseActivity {

    public static final String TAG = "EditEmergencyContactActivity";
    public ZebraxActivityEditEmergencyContactBinding binding;
    /**
     * 0 means add and any other value means edit. It is read once in onCreate from the "mode"
     * extra and defaults to 0 when that extra is absent.
     */
    public int mode;
    /**
     * Holds the phone the contact had when the screen opened. Save passes it as the previous
     * number and delete uses it as the key. getStringExtra returns null when the "phone" extra is
     * missing, so in add mode this may become null rather than keep the empty default.
     */
    public String oldPhone = "";
    /**
     * Request code that ties the picker launched from the import link to its result in
     * onActivityResult.
     */
    public final static int IMPORT_CONTACTS = 0x3E7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_edit_emergency_contact);
        binding = (ZebraxActivityEditEmergencyContactBinding) bindingView;

        mode = getIntent().getIntExtra("mode", 0);
        String oldName = getIntent().getStringExtra("name");
        oldPhone = getIntent().getStringExtra("phone");

        setTitle("管理安全联系人");
        if (mode == 0) {
            binding.tvSecurityContactTips.setText("添加安全联系人");
            binding.tvDeleteContact.setVisibility(View.GONE);
        } else {
            binding.tvSecurityContactTips.setText("修改安全联系人");
            binding.tvDeleteContact.setVisibility(View.VISIBLE);
            binding.editName.setText(oldName);
            binding.editPhone.setText(oldPhone);
        }

        // All three views share one listener, which tells them apart by view id.
        binding.btnAction.setOnClickListener(mClickListener);
        binding.tvImportBook.setOnClickListener(mClickListener);
        binding.tvDeleteContact.setOnClickListener(mClickListener);

        showContentView();
    }

    public PerfectClickListener mClickListener = new PerfectClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == binding.btnAction.getId()) {
                String phone = binding.editPhone.getText().toString();
                String name = binding.editName.getText().toString();
                // The phone must be non-empty and pass Util.isMobileNumber; otherwise a toast is
                // shown and nothing is sent.
                if(phone.isEmpty() || !Util.isMobileNumber(phone)) {
                    ToastUtil.showToast("请输入正确的手机号码！");
                    return;
                }
                // The name needs at least one non-whitespace character and at most 20 chars. For
                // example, "   " (trimmed length 0) and a 21-character name are both rejected.
                if(TextUtils.isEmpty(name) || TextUtils.getTrimmedLength(name) == 0 || name.length() > 20) {
                    ToastUtil.showToast("请输入正确的联系人姓名！");
                    return;
                }
                // The screen stays open until the callback runs. A true result finishes it, while
                // false or onError only shows a failure toast so the user can try again.
                AccountManager.getInstance().setEmergencyContact(phone, oldPhone, name, new SetEmergencyContactCallback() {
                    @Override
                    public void onSetEmergencyContact(boolean finish) {
                        if(finish) {
                            finish();
                        } else {
                            ToastUtil.showToast("保存失败");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.showErrorToast("保存失败", code, message);
                    }
                });
            }
            if (v.getId() == binding.tvDeleteContact.getId()) {
                DialogUtil.showBottomDialog(EditEmergencyContactActivity.this, "确定删除该紧急联系人么？", "删除该联系人后，遇紧急情况将不再联系此联系人。", "暂不删除", "仍要删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion runs only for BUTTON_NEGATIVE; any other button leaves the
                        // contact unchanged.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Deletes by the phone the screen opened with, not by the phone
                                // field, so edits to that field have no effect here.
                                AccountManager.getInstance().deleteEmergencyContact(oldPhone, new DeleteEmergencyContactCallback() {
                                    @Override
                                    public void onDeleteEmergencyContact(boolean finish) {
                                        if(finish) {
                                            finish();
                                        } else {
                                            ToastUtil.showToast("删除失败");
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        ToastUtil.showErrorToast("删除失败", code, message);
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                }, "delete_emergency_contact");
            }

            if(v.getId() == binding.tvImportBook.getId()) {
                PermissionUtil.requestPermission(EditEmergencyContactActivity.this, new IPermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        LogUtil.d(TAG, "Granted: " + Arrays.toString(permissions));
                        // Picking from Phone.CONTENT_URI returns a URI to a phone-number row,
                        // which onActivityResult then queries for a number and a name.
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        startActivityForResult(intent, IMPORT_CONTACTS);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        LogUtil.d(TAG, "Denied: " + Arrays.toString(permissions));
                        ToastUtil.showToast("未授权通讯录读取权限不能从通讯录导入");
                    }
                }, true, new PermissionUtil.TipInfo(
                                getString(R.string.zebrax_miss_permission_title),
                                getString(R.string.zebrax_readcontacts_tipinfo_content),
                                null, null),
                        Manifest.permission.READ_CONTACTS);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent or a result code other than RESULT_OK leaves the fields as they were.
        if(requestCode == IMPORT_CONTACTS) {
            if(data == null) return;
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                LogUtil.d(TAG, "read contact uri: " + uri);
                if (uri != null) {
                    // In the Phone data table "data1" is the number column, so column 0 is the
                    // phone and column 1 the display name.
                    Cursor mCursor = this.getContentResolver().query(uri, new String[]{"data1","display_name"}, null, null, null);
                    // Each row overwrites both fields, so if the query returns several rows the
                    // last one wins.
                    while (mCursor.moveToNext()) {
                        LogUtil.d(TAG, "query data: " + mCursor.getString(0) + " " + mCursor.getString(1));
                        // Hyphens and spaces are stripped before filling the field; for example,
                        // "123-456 7890" becomes "1234567890".
                        String phone = mCursor.getString(0).replace("-","").replace(" ", "");
                        String name = mCursor.getString(1);
                        binding.editName.setText(name);
                        binding.editPhone.setText(phone);
                    }
                    mCursor.close();
                }
            }
        }
    }
}
