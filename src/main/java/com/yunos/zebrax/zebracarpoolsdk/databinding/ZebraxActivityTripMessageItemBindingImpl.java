/*
 * Concrete binding for the trip message item layout. It has one variable, chat of type IMChat, and
 * five id-tagged views: a CircleImageView in slot 1 and TextViews in slots 2 to 5. The constructor
 * fills a six-slot array with mapBindings, hands the views to the base class and marks the binding
 * dirty. setVariable routes the chat variable id to setChat, which stores the value, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then clears the flags without writing to any
 * view.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ZebraxActivityTripMessageItemBindingImpl extends ZebraxActivityTripMessageItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 must match the casts in the constructor. For example, ivAvatar is 1 and
        // becomes the CircleImageView argument.
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tv_last_message, 2);
        sViewsWithIds.put(R.id.tvNickName, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.tvUnreadCount, 5);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZebraxActivityTripMessageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ZebraxActivityTripMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setChat(@Nullable com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat chat) {
        // Stores the value before the flag is set, so a rebind triggered by the flag sees the new
        // chat.
        mChat = chat;
        synchronized (this) {
            // The OR keeps any other set bits; bit 0x1 is the only one this class uses.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x1, the same bit setChat sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, which reports that this layout does not declare it.
        if (variableId == com.yunos.zebrax.zebracarpoolsdk.BR.chat) {
            setChat((com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the bit set by setChat or invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
