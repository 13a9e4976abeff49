/*
 * Exposes the message center screen's single list view as a typed field. Static factories either
 * inflate the zebrax_activity_message_center layout or wrap a view already inflated from it. Each
 * factory without a component argument falls back to DataBindingUtil's default component, and
 * every factory casts the result to this type.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public abstract class ZebraxActivityMessageCenterBinding extends ViewDataBinding {
    @NonNull
    public final ListView messageBoxList;

    /**
     * Holds the list view found by the subclass. localFieldCount goes to ViewDataBinding, and the
     * subclass passes 0.
     */
    public ZebraxActivityMessageCenterBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, ListView messageBoxList) {
        super(bindingComponent, root, localFieldCount);
        this.messageBoxList = messageBoxList;
    }

    @NonNull
    public static ZebraxActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The returned binding is cast without a check, so this layout id must stay paired with
        // this class.
        return (ZebraxActivityMessageCenterBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_message_center, root, attachToRoot, component);
    }

    @NonNull
    public static ZebraxActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflates without a parent and unattached, so the caller adds the root view to a
        // hierarchy itself.
        return (ZebraxActivityMessageCenterBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_message_center, null, false, component);
    }

    public static ZebraxActivityMessageCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityMessageCenterBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (ZebraxActivityMessageCenterBinding)bind(component, view, R.layout.zebrax_activity_message_center);
    }
}
