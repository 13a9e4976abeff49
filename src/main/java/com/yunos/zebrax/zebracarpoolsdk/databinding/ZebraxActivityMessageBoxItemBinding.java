/*
 * Declares the typed views of one message box row and its MessageBoxItem variable. It also offers
 * static factories that inflate the row layout or wrap an already inflated row. The variable is
 * read back through getMessageBox. Setting it is abstract and done by the subclass, which stores
 * the value and schedules a refresh of the row's texts.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.model.user.MessageBoxItem;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView;

public abstract class ZebraxActivityMessageBoxItemBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView ivIcon;

    @NonNull
    public final TextView tvLastMessage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUnreadCount;

    @Bindable
    public MessageBoxItem mMessageBox;

    public ZebraxActivityMessageBoxItemBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, CircleImageView ivIcon, TextView tvLastMessage, TextView tvName, TextView tvTime,
            TextView tvUnreadCount) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvLastMessage = tvLastMessage;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvUnreadCount = tvUnreadCount;
    }

    /**
     * Use this, or setVariable with BR.messageBox, instead of assigning mMessageBox directly. Only
     * the setter marks the row dirty and requests a rebind.
     */
    public abstract void setMessageBox(@Nullable MessageBoxItem messageBox);

    @Nullable
    public MessageBoxItem getMessageBox() {
        return mMessageBox;
    }

    @NonNull
    public static ZebraxActivityMessageBoxItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityMessageBoxItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ZebraxActivityMessageBoxItemBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_message_box_item, root, attachToRoot, component);
    }

    @NonNull
    public static ZebraxActivityMessageBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityMessageBoxItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // No parent is given, so the row's root gets no layout parameters from one. When that
        // matters, pass the container and false to the three-argument overload.
        return (ZebraxActivityMessageBoxItemBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_message_box_item, null, false, component);
    }

    public static ZebraxActivityMessageBoxItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityMessageBoxItemBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // Wraps an existing row view instead of inflating one, keyed by the row layout id.
        return (ZebraxActivityMessageBoxItemBinding)bind(component, view, R.layout.zebrax_activity_message_box_item);
    }
}
