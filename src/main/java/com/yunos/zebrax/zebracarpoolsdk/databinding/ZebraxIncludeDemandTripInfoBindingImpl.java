/*
 * Fills the demand trip info binding from an inflated view hierarchy, mapping 35 identified views
 * plus the root into a 36-slot array and casting each slot to its field. The static id table is
 * built once per class load and read by mapBindings in the first constructor; the second
 * constructor turns the array into base-class fields and starts the first binding pass. The layout
 * has no variables, so the dirty-flag methods only track whether a pass is pending, sharing one
 * flag word under the binding's lock.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxIncludeDemandTripInfoBindingImpl extends ZebraxIncludeDemandTripInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run 1 to 35 in table order, leaving 0 for the root; an id missing from the
        // table gets no slot in the array.
        sViewsWithIds.put(R.id.llOrderInfo, 1);
        sViewsWithIds.put(R.id.tvStateDesc, 2);
        sViewsWithIds.put(R.id.llIncome, 3);
        sViewsWithIds.put(R.id.tvIncomeDesc, 4);
        sViewsWithIds.put(R.id.tvIncome, 5);
        sViewsWithIds.put(R.id.trip_bonus_fee, 6);
        sViewsWithIds.put(R.id.iv_income_detail, 7);
        sViewsWithIds.put(R.id.tvDriverDepartTime, 8);
        sViewsWithIds.put(R.id.rlPassengerInfo, 9);
        sViewsWithIds.put(R.id.ivAvatar, 10);
        sViewsWithIds.put(R.id.tvNickName, 11);
        sViewsWithIds.put(R.id.tvCredit, 12);
        sViewsWithIds.put(R.id.btnSendMessage, 13);
        sViewsWithIds.put(R.id.btnTakePhone, 14);
        sViewsWithIds.put(R.id.llSecurityAssistant, 15);
        sViewsWithIds.put(R.id.llShareTrip, 16);
        sViewsWithIds.put(R.id.divider4, 17);
        sViewsWithIds.put(R.id.llSOS, 18);
        sViewsWithIds.put(R.id.llDemandInfo, 19);
        sViewsWithIds.put(R.id.tvDepartTime, 20);
        sViewsWithIds.put(R.id.tvTripFee, 21);
        sViewsWithIds.put(R.id.tvTripFeeUnit, 22);
        sViewsWithIds.put(R.id.demand_bonus_fee, 23);
        sViewsWithIds.put(R.id.llTripAction, 24);
        sViewsWithIds.put(R.id.btnRefuse, 25);
        sViewsWithIds.put(R.id.btnAction, 26);
        sViewsWithIds.put(R.id.tvExpiredEvaluate, 27);
        sViewsWithIds.put(R.id.llTripEvaluate, 28);
        sViewsWithIds.put(R.id.tvEvaluateTitle, 29);
        sViewsWithIds.put(R.id.rbtnGood, 30);
        sViewsWithIds.put(R.id.evaluateDivider1, 31);
        sViewsWithIds.put(R.id.rbtnNormal, 32);
        sViewsWithIds.put(R.id.evaluateDivider2, 33);
        sViewsWithIds.put(R.id.rbtnBad, 34);
        sViewsWithIds.put(R.id.llTagContainer, 35);
    }

    public ZebraxIncludeDemandTripInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the array length, the root plus the 35 ids above, so the largest slot, 35 for
        // llTagContainer, still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public ZebraxIncludeDemandTripInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parameter order of the base constructor, not slot order: the first
        // argument is bindings[26], which the table filled from R.id.btnAction, and the last is
        // bindings[22] from R.id.tvTripFeeUnit. A slot cast to the wrong widget type fails with
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[25]
            , (com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleButton) bindings[13]
            , (com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleButton) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[33]
            , (com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[32]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // demandTripView is the RelativeLayout from slot 0; its plain tag is cleared after
        // mapping, and setRootTag then attaches this binding to the root.
        this.demandTripView.setTag(null);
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
            // Any nonzero value counts as pending, including the all-ones starting value before
            // the constructor's invalidateAll replaces it with 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the object; nothing in this class reads a
        // variable.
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
            // Reads and clears the flags under the lock, so an invalidateAll on another thread
            // either lands before this pass or marks a new one; no views are updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
