/*
 * Fills a message box row from a MessageBoxItem by writing the box name, last message, last
 * message time and unread count to four text views. setMessageBox stores the item, sets a dirty
 * bit and requests a rebind. executeBindings later copies and clears the bits, reads the item's
 * getters when a relevant bit is set, and pushes the strings to the views. The icon view is
 * located, but nothing is bound to it.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.BR;

public class ZebraxActivityMessageBoxItemBindingImpl extends ZebraxActivityMessageBoxItemBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The row has no includes, and only the icon is found by id. The four text views are found
        // through their binding tags and land in slots 1 to 4.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.yunos.zebrax.zebracarpoolsdk.R.id.ivIcon, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ZebraxActivityMessageBoxItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ZebraxActivityMessageBoxItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never receives a case to handle. The item
        // is read during each pass rather than observed.
        super(bindingComponent, root, 0
            , (com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The binding tags that mapping read from the text views are cleared, so the views keep no
        // leftover tag.
        this.tvLastMessage.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.tvUnreadCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh and bit 0x1 means the item changed. executeBindings
                // acts when either is set.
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
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout. A value of the wrong type throws ClassCastException.
        if (BR.messageBox == variableId) {
            setMessageBox((com.yunos.zebrax.zebracarpoolsdk.model.user.MessageBoxItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageBox(@Nullable com.yunos.zebrax.zebracarpoolsdk.model.user.MessageBoxItem MessageBox) {
        this.mMessageBox = MessageBox;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told first, then a rebind is requested so the views catch up on
        // the next pass.
        notifyPropertyChanged(BR.messageBox);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageBoxCount = null;
        java.lang.String messageBoxLastMessage = null;
        java.lang.String messageBoxBoxName = null;
        com.yunos.zebrax.zebracarpoolsdk.model.user.MessageBoxItem messageBox = mMessageBox;
        java.lang.String messageBoxLastMessageTime = null;
        int messageBoxCount1 = 0;

        // Mask 0x3 covers both bits. With a null item every string stays null and the count stays
        // 0, so the unread view shows "0". An item whose count is 7 yields "7".
        if ((dirtyFlags & 0x3L) != 0) {
                if (messageBox != null) {
                    // read messageBox.count
                    messageBoxCount1 = messageBox.getCount();
                    // read messageBox.lastMessage
                    messageBoxLastMessage = messageBox.getLastMessage();
                    // read messageBox.boxName
                    messageBoxBoxName = messageBox.getBoxName();
                    // read messageBox.lastMessageTime
                    messageBoxLastMessageTime = messageBox.getLastMessageTime();
                }


                // read (messageBox.count)
                messageBoxCount = java.lang.String.valueOf(messageBoxCount1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastMessage, messageBoxLastMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, messageBoxBoxName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, messageBoxLastMessageTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnreadCount, messageBoxCount);
        }
    }
}
