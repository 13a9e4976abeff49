/*
 * Concrete binding for the search-address layout whose root is a LinearLayout. mapBindings fills a
 * fifteen-slot array by walking the root with sViewsWithIds, the second constructor casts each
 * slot to the type its parent field expects, and then the root is tagged and the binding marked
 * dirty. The dirty flags are the only mutable state: invalidateAll sets them, hasPendingBindings
 * tests them and executeBindings clears them.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivitySearchAddressBindingImpl extends ZebraxActivitySearchAddressBinding 	{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 14 in the order listed, with slot 0 left for the root; for example
        // search_empty_icon is slot 8 and no_search_result_tv is slot 14.
        sViewsWithIds = new android.util.SparseIntArray();ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.et_city, 1);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.vLine1, 2);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.cetAddress, 3);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.vLine, 4);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.destination_back_id, 5);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.search_address_container, 6);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.search_empty, 7);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.search_empty_icon, 8);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.recommend_list, 9);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.search_city_container, 10);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.total_city_lv, 11);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.total_city_letters_list, 12);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.search_city_result_list, 13);ZebraxActivitySearchAddressBindingImpl.sViewsWithIds.put(R.id.no_search_result_tv, 14);}

    @NonNull    public final android.widget.LinearLayout mboundView0;

    public ZebraxActivitySearchAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus fourteen mapped views; each id needs its own slot, so this size
        // grows with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent's alphabetical parameter order, so slots are read out of order:
     * bindings[3] becomes cetAddress, bindings[5] destinationBackId and bindings[1] etCity. A cast
     * here throws ClassCastException if the view found for an id has a different class.
     */
    public ZebraxActivitySearchAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {super(bindingComponent, root, 0,
        (com.yunos.zebrax.zebracarpoolsdk.ui.view.ClearEditText) bindings[3], (android.widget.TextView) bindings[5], (android.widget.EditText) bindings[1], (android.widget.TextView) bindings[14],
        (android.widget.ListView) bindings[9], (android.widget.RelativeLayout) bindings[6], (android.widget.RelativeLayout) bindings[10], (android.widget.ListView) bindings[13],
        (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[8], (com.yunos.zebrax.zebracarpoolsdk.ui.view.LetterListView) bindings[12], (android.widget.ListView) bindings[11],
        (android.view.View) bindings[4], (android.view.View) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with bit 0 and requests a bind pass.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the parent was given a count of 0, so no change
        // is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed in one locked step; the copy drives nothing, as no
            // expressions are bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
