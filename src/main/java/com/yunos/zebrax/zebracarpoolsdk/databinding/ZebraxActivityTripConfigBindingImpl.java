/*
 * Fills the trip-config binding from its inflated views and tracks the dirty flags for a layout
 * with no bound variables. The constructor has mapBindings fill a 17-slot array, casts each slot
 * to its view type, passes the views up in the abstract constructor's parameter order, and then
 * invalidates to request a rebind. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under this object's lock.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivityTripConfigBindingImpl extends ZebraxActivityTripConfigBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 belongs to the root, so ids take slots 1 through 16 and the array size is 17.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.lyAddress, 2);
        sViewsWithIds.put(R.id.startPoint, 3);
        sViewsWithIds.put(R.id.tvOriginAddress, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.endPoint, 6);
        sViewsWithIds.put(R.id.tvDestAddress, 7);
        sViewsWithIds.put(R.id.ivWorkTime, 8);
        sViewsWithIds.put(R.id.tvDate, 9);
        sViewsWithIds.put(R.id.tvTime, 10);
        sViewsWithIds.put(R.id.ivSeatCount, 11);
        sViewsWithIds.put(R.id.rgSeat, 12);
        sViewsWithIds.put(R.id.rbOneSeat, 13);
        sViewsWithIds.put(R.id.rbTwoSeat, 14);
        sViewsWithIds.put(R.id.rbThreeSeat, 15);
        sViewsWithIds.put(R.id.btnPublish, 16);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ZebraxActivityTripConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.rbThreeSeat is entered at 15, so bindings[15] is cast to RadioButton and
        // becomes rbThreeSeat.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ZebraxActivityTripConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order, not slot order: the seat buttons are passed as
        // slots 13, 15, 14 to fill rbOneSeat, rbThreeSeat and rbTwoSeat in turn.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.amap.api.maps.MapView) bindings[1]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[12]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // The root at slot 0 is a RelativeLayout and is kept here rather than passed to the
        // superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and requests a rebind.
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
            // Pending while any bit is set, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no field ids to dispatch, so this always reports
        // no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means hasPendingBindings reads false afterwards
        // until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
