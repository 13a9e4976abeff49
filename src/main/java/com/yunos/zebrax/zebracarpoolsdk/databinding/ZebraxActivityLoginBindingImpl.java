/*
 * Concrete binding for the login layout, whose only bound content is the included welcome page.
 * The constructor maps the inflated tree into a two-slot array, with the root at 0 and the
 * included binding at 1. It hands that included binding to the base class, registers it as
 * contained, and then marks everything dirty. Because this layout has no variables of its own,
 * invalidating, checking for pending work and rebinding each pass through to the welcome page
 * binding.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivityLoginBindingImpl extends ZebraxActivityLoginBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: index 0 is the root and index 1 is the include. setIncludes records that the
        // root (index 0) holds one include of zebrax_view_welcome_page, stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"zebrax_view_welcome_page"}, new int[] {1},
                new int[] {R.layout.zebrax_view_welcome_page});
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 1 before
     * any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZebraxActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ZebraxActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ZebraxViewWelcomePageBinding) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Links the welcome page binding to this binding as its container.
        setContainedBinding(this.welcomePage);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the welcome
        // page.
        welcomePage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding's flag is set or the included binding still
        // has bindings to run.
        return welcomePage.hasPendingBindings();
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
        // This binding has nothing of its own to write after clearing its flags, so it only runs
        // the welcome page's pending bindings.
        executeBindingsOn(welcomePage);
    }
}
