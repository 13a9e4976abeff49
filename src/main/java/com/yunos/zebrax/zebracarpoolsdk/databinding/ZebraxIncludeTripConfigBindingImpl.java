/*
 * Implements the trip-config binding, which has no binding expressions. It only locates views and
 * keeps the usual dirty-flag bookkeeping. mapBindings fills a 17-slot array, with the root in slot
 * 0 and slots 1–16 found through sViewsWithIds, and the constructor passes the slots to the
 * superclass. invalidateAll sets bit 0x1 and requests a rebind. executeBindings then clears the
 * flags without touching any view. hasPendingBindings therefore reports true only until that first
 * pass runs.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxIncludeTripConfigBindingImpl extends ZebraxIncludeTripConfigBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts carry bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every non-root view is reached by id, in slots 1–16. No view gets its content from a
        // binding.
        sViewsWithIds.put(R.id.lyAddress, 1);
        sViewsWithIds.put(R.id.startPoint, 2);
        sViewsWithIds.put(R.id.tvOriginAddress, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.endPoint, 5);
        sViewsWithIds.put(R.id.tvDestAddress, 6);
        sViewsWithIds.put(R.id.ivWorkTime, 7);
        sViewsWithIds.put(R.id.tvDate, 8);
        sViewsWithIds.put(R.id.tvTime, 9);
        sViewsWithIds.put(R.id.ivSeatCount, 10);
        sViewsWithIds.put(R.id.rgSeat, 11);
        sViewsWithIds.put(R.id.rbOneSeat, 12);
        sViewsWithIds.put(R.id.rbTwoSeat, 13);
        sViewsWithIds.put(R.id.rbThreeSeat, 14);
        sViewsWithIds.put(R.id.rbFourSeat, 15);
        sViewsWithIds.put(R.id.btnPublish, 16);
    }

    public ZebraxIncludeTripConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the sixteen views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ZebraxIncludeTripConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must follow the superclass parameters. For example, btnPublish takes slot
        // 16, matching R.id.btnPublish.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[11]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Only the root carries a binding tag, so it is the only view whose tag is cleared.
        this.tripConfigView.setTag(null);
        setRootTag(root);
        // The initial pass only clears the flag, since there are no values to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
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
        // No observable fields are registered, so nothing can change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock is the whole pass, because no views depend on data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
