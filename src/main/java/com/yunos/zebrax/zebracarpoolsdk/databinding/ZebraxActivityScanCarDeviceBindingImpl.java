/*
 * Concrete binding for the scan-car-device layout with a ConstraintLayout root. Construction scans
 * the root once through mapBindings using sViewsWithIds, passes the found views to the parent in
 * its parameter order, tags the root and invalidates. After that only the dirty-flag word changes:
 * invalidateAll sets it and executeBindings clears it without writing to any view.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivityScanCarDeviceBindingImpl extends ZebraxActivityScanCarDeviceBinding 	{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 go to title, guideImageView, tipTitle, tips and btnAction; slot 0 is kept
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();ZebraxActivityScanCarDeviceBindingImpl.sViewsWithIds.put(R.id.title, 1);ZebraxActivityScanCarDeviceBindingImpl.sViewsWithIds.put(R.id.guideImageView, 2);ZebraxActivityScanCarDeviceBindingImpl.sViewsWithIds.put(R.id.tipTitle, 3);ZebraxActivityScanCarDeviceBindingImpl.sViewsWithIds.put(R.id.tips, 4);ZebraxActivityScanCarDeviceBindingImpl.sViewsWithIds.put(R.id.btnAction, 5);}

    @NonNull    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZebraxActivityScanCarDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are reordered to match the parent's parameters: bindings[5] is the button and goes
     * first, bindings[1] is the title and goes last.
     */
    public ZebraxActivityScanCarDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {super(bindingComponent, root, 0,
        (android.widget.Button) bindings[5], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all 64 flag bits, replacing them with bit 0 and
        // requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ignores its arguments and reports true for any variable id.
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
        // Flags are swapped to zero under the same lock that invalidateAll and hasPendingBindings
        // use.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
