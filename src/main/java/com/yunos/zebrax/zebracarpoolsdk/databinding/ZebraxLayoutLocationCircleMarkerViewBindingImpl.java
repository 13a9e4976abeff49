/*
 * Concrete binding for zebrax_layout_location_circle_marker_view: mapBindings collects the root
 * RelativeLayout and the marker TextView, the constructor hands the TextView to the parent and
 * keeps the root itself, and one dirty bit tracks whether a rebind is pending. The layout has no
 * variables, so executing bindings changes no view.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxLayoutLocationCircleMarkerViewBindingImpl extends ZebraxLayoutLocationCircleMarkerViewBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.location_marker_circle, 1);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout mboundView0;

    public ZebraxLayoutLocationCircleMarkerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots are used: index 0 for the root and index 1 for location_marker_circle, as
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ZebraxLayoutLocationCircleMarkerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 marks the binding dirty; requestRebind then schedules
                // executeBindings instead of running it at once.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variableId while storing nothing, since the layout declares no
        // variables to receive.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
