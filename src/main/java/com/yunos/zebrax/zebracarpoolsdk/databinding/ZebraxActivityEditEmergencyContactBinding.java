/*
 * Base binding type for the emergency contact editing layout. It exposes six final view fields: an
 * action button, name and phone inputs, and three text views for deleting a contact, importing
 * from the address book, and showing tips. A generated subclass supplies the views through the
 * protected constructor. The static inflate and bind methods go through DataBindingUtil with the
 * default component.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ZebraxActivityEditEmergencyContactBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnAction;

    @NonNull
    public final android.widget.EditText editName;

    @NonNull
    public final android.widget.EditText editPhone;

    @NonNull
    public final android.widget.TextView tvDeleteContact;

    @NonNull
    public final android.widget.TextView tvImportBook;

    @NonNull
    public final android.widget.TextView tvSecurityContactTips;

    /**
     * The views arrive in this parameter order: button, name, phone, delete, import, tips. A
     * subclass must pass its array slots in exactly this order; a mismatch between the two
     * EditTexts or among the three TextViews would still cast without error but would bind the
     * wrong view.
     */
    protected ZebraxActivityEditEmergencyContactBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnAction, android.widget.EditText editName, android.widget.EditText editPhone, android.widget.TextView tvDeleteContact, android.widget.TextView tvImportBook, android.widget.TextView tvSecurityContactTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.editName = editName;
        this.editPhone = editPhone;
        this.tvDeleteContact = tvDeleteContact;
        this.tvImportBook = tvImportBook;
        this.tvSecurityContactTips = tvSecurityContactTips;
    }

    @NonNull
    public static ZebraxActivityEditEmergencyContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_edit_emergency_contact, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityEditEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller must place the
        // returned root view in a hierarchy.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_edit_emergency_contact, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityEditEmergencyContactBinding bind(@NonNull View view) {
        return (ZebraxActivityEditEmergencyContactBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_edit_emergency_contact);
    }
}
