/*
 * Concrete binding for the emergency contact editing layout. mapBindings fills seven slots: the
 * root at 0 and six views by id. The constructor reorders those slots into the superclass's
 * parameter order, clears the root's tag, stores this binding on the root, and marks itself dirty.
 * Only a single dirty bit is tracked, because there are no variables to bind.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivityEditEmergencyContactBindingImpl extends ZebraxActivityEditEmergencyContactBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slots follow the order of the ids, not the superclass's parameter order. For
        // example, the tips text view takes slot 1 and btnAction takes slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_security_contact_tips, 1);
        sViewsWithIds.put(R.id.tv_delete_contact, 2);
        sViewsWithIds.put(R.id.edit_phone, 3);
        sViewsWithIds.put(R.id.edit_name, 4);
        sViewsWithIds.put(R.id.tv_import_book, 5);
        sViewsWithIds.put(R.id.btnAction, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZebraxActivityEditEmergencyContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ZebraxActivityEditEmergencyContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced against the table above: slot 6 becomes btnAction, 4 editName, 3 editPhone, 2
        // tvDeleteContact, 5 tvImportBook and 1 tvSecurityContactTips. Changing the table means
        // rechecking this list.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
