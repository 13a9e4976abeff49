/*
 * Concrete binding for the security-contact layout: mapBindings walks the root once and fills a
 * view array by the slots in sViewsWithIds, the second constructor casts those slots into the
 * parent's fields, and the root is then tagged and invalidated. One dirty-flag word tracks whether
 * a bind pass is pending, and since nothing is bound, that pass only clears it.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivityScSecurityContactBindingImpl extends ZebraxActivityScSecurityContactBinding 	{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the four ids take slots 1 to 4; tv_security_msg, for instance,
        // lands in bindings[2] and becomes tvSecurityMsg.
        sViewsWithIds = new android.util.SparseIntArray();ZebraxActivityScSecurityContactBindingImpl.sViewsWithIds.put(R.id.tv_security_contact_tips, 1);ZebraxActivityScSecurityContactBindingImpl.sViewsWithIds.put(R.id.tv_security_msg, 2);ZebraxActivityScSecurityContactBindingImpl.sViewsWithIds.put(R.id.lv_security_contact_list, 3);ZebraxActivityScSecurityContactBindingImpl.sViewsWithIds.put(R.id.tv_security_contact_edit, 4);}

    @NonNull    public final android.widget.LinearLayout mboundView0;

    public ZebraxActivityScSecurityContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 is the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ZebraxActivityScSecurityContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {super(bindingComponent, root, 0,
        (android.widget.ListView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag(root) records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag; setting it replaces the all-ones start value and marks the
            // binding stale before a rebind is requested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored; true is returned for any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags happen in one locked step; the local copy drives
            // nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
