/*
 * Wires the security-center layout's inflated views into the typed fields of its abstract binding
 * and runs the data-binding dirty-flag cycle for a layout that binds no variables. Construction
 * first has mapBindings walk the root and fill a 33-slot array using sViewsWithIds. It then passes
 * those slots, each cast to its view type, to the superclass constructor and finally schedules a
 * rebind. invalidateAll, hasPendingBindings and executeBindings share the single mDirtyFlags word
 * under this object's lock: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings clears it without touching any view.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivitySecurityCenterBindingImpl extends ZebraxActivitySecurityCenterBinding {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so ids use
     * 1 through 32, which is why the array size passed to mapBindings is 33.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_trip_guide, 1);
        sViewsWithIds.put(R.id.cl_security_mechanism, 2);
        sViewsWithIds.put(R.id.ivScRuleImage, 3);
        sViewsWithIds.put(R.id.ivScRuleTitle, 4);
        sViewsWithIds.put(R.id.ivScRuleSubtitle, 5);
        sViewsWithIds.put(R.id.cl_carpool_law, 6);
        sViewsWithIds.put(R.id.ivScLawImage, 7);
        sViewsWithIds.put(R.id.ivScLawTitle, 8);
        sViewsWithIds.put(R.id.ivScLawSubtitle, 9);
        sViewsWithIds.put(R.id.cl_help, 10);
        sViewsWithIds.put(R.id.ivScHelpImage, 11);
        sViewsWithIds.put(R.id.ivScHelpTitle, 12);
        sViewsWithIds.put(R.id.ivScHelpSubtitle, 13);
        sViewsWithIds.put(R.id.cl_security_info, 14);
        sViewsWithIds.put(R.id.tv_security_contact_tips, 15);
        sViewsWithIds.put(R.id.tv_security_msg, 16);
        sViewsWithIds.put(R.id.tv_security_contact_edit, 17);
        sViewsWithIds.put(R.id.tv_security_contact_go, 18);
        sViewsWithIds.put(R.id.cl_auto_share_trip, 19);
        sViewsWithIds.put(R.id.tv_trip_share_tips, 20);
        sViewsWithIds.put(R.id.tv_trip_share_msg, 21);
        sViewsWithIds.put(R.id.tv_trip_share_edit, 22);
        sViewsWithIds.put(R.id.tv_trip_share_go, 23);
        sViewsWithIds.put(R.id.cl_phone_protect, 24);
        sViewsWithIds.put(R.id.tv_phone_protect_tips, 25);
        sViewsWithIds.put(R.id.tv_phone_protect_edit, 26);
        sViewsWithIds.put(R.id.tv_phone_protect_msg, 27);
        sViewsWithIds.put(R.id.cl_trip_insure, 28);
        sViewsWithIds.put(R.id.tv_trip_insure_tips, 29);
        sViewsWithIds.put(R.id.tv_trip_insure_msg, 30);
        sViewsWithIds.put(R.id.tv_trip_insure_edit, 31);
        sViewsWithIds.put(R.id.tv_trip_insure_go, 32);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ZebraxActivitySecurityCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by slot: for example R.id.cl_auto_share_trip is entered at
        // 19, so bindings[19] becomes the first view handed to the superclass constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public ZebraxActivitySecurityCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so each
        // cast must match the view type found at that slot; the 0 is the count of observed local
        // fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        // Slot 0 holds the root, here a LinearLayout; this cast fails at runtime if the layout's
        // root element changes type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view so later lookups on that view return
        // this instance.
        setRootTag(root);
        // The field initializer has already set all 64 bits of mDirtyFlags; this narrows it to 0x1
        // and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidate, query and execute calls all touch.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones word, counts as pending; this
            // returns false only after executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and reports true for any variableId and any value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no local field id is handled and the method
        // reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step, so after this runs hasPendingBindings
        // returns false until the next invalidateAll sets 0x1 again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
