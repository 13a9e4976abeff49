/*
 * Exposes the ListView tripMessageList of the zebrax_activity_trip_message_list layout as a
 * non-null field, set once by the concrete binding's constructor. The static inflate and bind
 * methods obtain that binding from DataBindingUtil with the default component and this layout's
 * id. The layout declares no variables, so the binding holds only the view.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ZebraxActivityTripMessageListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ListView tripMessageList;

    protected ZebraxActivityTripMessageListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ListView tripMessageList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tripMessageList = tripMessageList;
    }

    @NonNull
    public static ZebraxActivityTripMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the view is not added to
        // it.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_trip_message_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityTripMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_trip_message_list, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityTripMessageListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout. The layout id makes the cast hold.
        return (ZebraxActivityTripMessageListBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_trip_message_list);
    }
}
