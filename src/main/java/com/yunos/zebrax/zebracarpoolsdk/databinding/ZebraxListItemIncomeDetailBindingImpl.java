/*
 * Concrete binding for the income-detail row: it finds the row's views once, then copies the bound
 * OrderFeeItem's name and amount into tvName and tvValue whenever a rebind runs. setItem and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits and writes the views only if bit 0x1 or 0x2
 * was set. Because the constructor calls invalidateAll, the first rebind fills the views even when
 * no item has been set, passing a null name and the text 0.0.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxListItemIncomeDetailBindingImpl extends ZebraxListItemIncomeDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_rmb has no binding expression, so it is found by id and stored in slot 3 of the
        // bindings array; slots 1 and 2 hold the two bound text views.
        sViewsWithIds.put(R.id.tv_rmb, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZebraxListItemIncomeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root at 0, tvName at 1, tvValue at 2 and tv_rmb at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ZebraxListItemIncomeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow the base constructor's parameter order (name, rmb, value), not slot
        // order, hence 1, 3, 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tags of the root and the two bound views now that the fields hold
        // them; tv_rmb was found by id.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvValue.setTag(null);
        // Records this binding on the root view so a later bind on the same root can return it.
        setRootTag(root);
        // Sets the full-refresh bit so the first rebind runs with no item set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 is the full-refresh bit, and because
                // executeBindings tests the mask 0x3, this bit alone refreshes both text views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable exists in this layout; for any other id the value is ignored and
        // false is returned.
        if (BR.item == variableId) {
            setItem((com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderFeeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderFeeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed in so that a pending 0x2 bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that item changed; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so no observable field is ever registered and
        // there is never anything to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared in one locked step, so a setItem that lands during the view
        // updates sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double itemAmount = null;
        java.lang.String valueOfItemAmount = null;
        java.lang.String itemName = null;
        // Read once into a local so both getters use the same item.
        com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderFeeItem item = mItem;

        // Both the item bit 0x1 and the full-refresh bit 0x2 lead here; with neither set, nothing
        // is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both locals null. safeUnbox below then turns the null amount
                // into 0.0, so tvValue gets the text 0.0, while an amount of 12.5 gives 12.5.
                if (item != null) {
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.name
                    itemName = item.getName();
                }


                // read String.valueOf(item.amount)
                valueOfItemAmount = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(itemAmount));
        }
        // Same mask as above, so the views are written exactly when the values were just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, valueOfItemAmount);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
