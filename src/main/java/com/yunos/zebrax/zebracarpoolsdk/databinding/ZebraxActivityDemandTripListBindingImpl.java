/*
 * Connects the trip list screen's adapter variable to its LoadMoreListView. setAdapter stores the
 * adapter, sets flag 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * takes and clears the flags under the lock; if either bit is set (mask 0x3), it passes the stored
 * adapter to demandList.setAdapter. The other six views are only exposed as fields and are never
 * written here.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivityDemandTripListBindingImpl extends ZebraxActivityDemandTripListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The six views found by id take slots 2 to 7. Slot 1, demandList, is found through its
        // binding tag instead, and the constructor then clears that tag.
        sViewsWithIds.put(R.id.tvDepartTime, 2);
        sViewsWithIds.put(R.id.tvCancelSupply, 3);
        sViewsWithIds.put(R.id.startPoint, 4);
        sViewsWithIds.put(R.id.tvStartAddress, 5);
        sViewsWithIds.put(R.id.endPoint, 6);
        sViewsWithIds.put(R.id.tvEndAddress, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ZebraxActivityDemandTripListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: the LinearLayout root at 0, demandList at 1, and the six views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ZebraxActivityDemandTripListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.yunos.zebrax.zebracarpoolsdk.ui.view.LoadMoreListView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.demandList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass hands the adapter to the
        // list even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((android.widget.ArrayAdapter) variable);
        }
        else {
            // Any id other than adapter returns false, telling the caller that the variable is not
            // part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable android.widget.ArrayAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Because 0x1 is ORed in, several setAdapter calls before the next pass still lead to
            // one setAdapter call on the list, with the latest value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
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
        // Read after the lock is released; a null adapter is passed straight to the list.
        android.widget.ArrayAdapter adapter = mAdapter;

        // Example: invalidateAll gives 0x2 and setAdapter adds 0x1, and each gives a non-zero
        // result when masked with 0x3, so the list receives the adapter in both cases.
        if ((dirtyFlags & 0x3L) != 0) {
            this.demandList.setAdapter(adapter);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
