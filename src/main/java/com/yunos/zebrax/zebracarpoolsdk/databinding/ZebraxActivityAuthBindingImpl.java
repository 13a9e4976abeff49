/*
 * Binds the auth activity layout to six views found by id and keeps a single dirty flag, since
 * there are no bound expressions. The public constructor asks mapBindings for seven slots: the
 * root at index 0 and the six ids at slots 1 to 6. It then passes those views, cast to their
 * types, to the superclass. invalidateAll sets the flag and requests a rebind, and executeBindings
 * only clears it, so hasPendingBindings is true only between those two calls.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivityAuthBindingImpl extends ZebraxActivityAuthBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its slot in the array that mapBindings fills. For example, auth_next
        // lands in slot 1 and becomes the Button passed first to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_next, 1);
        sViewsWithIds.put(R.id.auth_step_driver, 2);
        sViewsWithIds.put(R.id.auth_step_line, 3);
        sViewsWithIds.put(R.id.auth_step_vehicle, 4);
        sViewsWithIds.put(R.id.driver_license_container, 5);
        sViewsWithIds.put(R.id.vehicle_license_container, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZebraxActivityAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ZebraxActivityAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, so a new binding starts with the flag at 1 and a rebind already queued.
        // hasPendingBindings reports true until executeBindings runs.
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
