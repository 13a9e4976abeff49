/*
 * Concrete binding for zebrax_layout_location_bg_marker_view: it maps the marker TextView by id,
 * keeps the RelativeLayout root in its own field, and tags the root so this binding can be found
 * from it later. With no variables or observed fields, the dirty-flag methods only record and
 * clear a single pending bit.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxLayoutLocationBgMarkerViewBindingImpl extends ZebraxLayoutLocationBgMarkerViewBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The array size passed to mapBindings is 2: slot 0 for the root RelativeLayout and slot 1
        // for location_marker_bg.
        sViewsWithIds.put(R.id.location_marker_bg, 1);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout mboundView0;

    public ZebraxLayoutLocationBgMarkerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ZebraxLayoutLocationBgMarkerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout left on the root for mapBindings to read; setRootTag then
        // stores this binding on root in its place.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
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
