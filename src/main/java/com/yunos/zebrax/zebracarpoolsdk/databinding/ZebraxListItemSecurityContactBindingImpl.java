/*
 * Concrete binding for the security-contact row: it maps the row's views once and, on each rebind,
 * writes the bound EmergencyContact's name and phone into tvName and tvPhoneNumber. State changes
 * go through mDirtyFlags under the object lock: setEmergencyContact sets bit 0x1, invalidateAll
 * sets bit 0x2, and each calls requestRebind. executeBindings snapshots and clears the flags,
 * reads the contact once, and updates the two text views if either bit was set. The two image
 * views are only located and never written.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxListItemSecurityContactBindingImpl extends ZebraxListItemSecurityContactBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two image views have no binding expressions, so they are found by id and put in
        // slots 3 and 4.
        sViewsWithIds.put(R.id.iv_contact_user, 3);
        sViewsWithIds.put(R.id.iv_edit, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZebraxListItemSecurityContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root 0, tvPhoneNumber 1, tvName 2, ivContactUser 3, ivEdit 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ZebraxListItemSecurityContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow the base constructor's parameter order (images, then name, then
        // phone), which is why slot 2 comes before slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Drops the lookup tags from the root and both text views now that the fields hold them.
        this.tvName.setTag(null);
        this.tvPhoneNumber.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first rebind fills both text views even without a
        // contact.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment drops any pending 0x1 bit, which does no harm because 0x2
                // alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only emergencyContact is recognised; for other ids the value is dropped and false is
        // returned, so the caller can tell.
        if (BR.emergencyContact == variableId) {
            setEmergencyContact((com.yunos.zebrax.zebracarpoolsdk.model.user.EmergencyContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmergencyContact(@Nullable com.yunos.zebrax.zebracarpoolsdk.model.user.EmergencyContact EmergencyContact) {
        this.mEmergencyContact = EmergencyContact;
        synchronized(this) {
            // OR keeps a pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the change first; requestRebind defers the view update
        // itself.
        notifyPropertyChanged(BR.emergencyContact);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so this always reports no
        // change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped for 0 under the lock; a setter that runs after this point sets a
        // new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emergencyContactEmergencyContactPhone = null;
        java.lang.String emergencyContactEmergencyContactName = null;
        // Read once into a local so both getters see the same contact even if the field is
        // reassigned meanwhile.
        com.yunos.zebrax.zebracarpoolsdk.model.user.EmergencyContact emergencyContact = mEmergencyContact;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null contact both strings stay null and both views receive null text.
                if (emergencyContact != null) {
                    // read emergencyContact.emergencyContactPhone
                    emergencyContactEmergencyContactPhone = emergencyContact.getEmergencyContactPhone();
                    // read emergencyContact.emergencyContactName
                    emergencyContactEmergencyContactName = emergencyContact.getEmergencyContactName();
                }
        }
        // Mask 0x3 covers the contact bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, emergencyContactEmergencyContactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneNumber, emergencyContactEmergencyContactPhone);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emergencyContact
        flag 1 (0x2L): null
    flag mapping end*/
}
