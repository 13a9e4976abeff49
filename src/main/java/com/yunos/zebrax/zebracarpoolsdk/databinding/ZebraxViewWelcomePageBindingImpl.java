/*
 * Binds the welcome-page layout's 23 views to typed fields, for use as a view holder with no bound
 * data. The static table gives each view id a slot index, mapBindings fills a 23-slot array from
 * the inflated root, and the three-argument constructor casts those slots into the superclass
 * fields. There are no variables or observable fields, so a binding pass only swaps the dirty
 * flags out under the lock and writes nothing to the views.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxViewWelcomePageBindingImpl extends ZebraxViewWelcomePageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcomeUser, 1);
        sViewsWithIds.put(R.id.welcomeSteps, 2);
        sViewsWithIds.put(R.id.ring1, 3);
        sViewsWithIds.put(R.id.step1, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.tips1, 6);
        sViewsWithIds.put(R.id.ring2, 7);
        sViewsWithIds.put(R.id.step2, 8);
        sViewsWithIds.put(R.id.line2, 9);
        sViewsWithIds.put(R.id.tips2, 10);
        sViewsWithIds.put(R.id.ring3, 11);
        sViewsWithIds.put(R.id.step3, 12);
        sViewsWithIds.put(R.id.line3, 13);
        sViewsWithIds.put(R.id.tips3, 14);
        sViewsWithIds.put(R.id.ring4, 15);
        sViewsWithIds.put(R.id.step4, 16);
        sViewsWithIds.put(R.id.line4, 17);
        sViewsWithIds.put(R.id.tips4, 18);
        sViewsWithIds.put(R.id.tipsMsg, 19);
        sViewsWithIds.put(R.id.checkAgreement, 20);
        sViewsWithIds.put(R.id.agreementText, 21);
        sViewsWithIds.put(R.id.bindAliPayBtn, 22);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZebraxViewWelcomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: the root at index 0 plus the 22 indexed views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ZebraxViewWelcomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 is the number of observable local fields. The casts must follow the
        // superclass constructor's parameter order, not slot order; for example agreementText,
        // slot 21, comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.CheckBox) bindings[20]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag so that setRootTag can attach this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x1L is the only flag, as the mapping at the end of
                // the class shows.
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

    /**
     * Stores nothing and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false, so no field change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one synchronized block, so hasPendingBindings turns
        // false once this runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
