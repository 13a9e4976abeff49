/*
 * Binding type for the passenger-start map marker layout, exposing no view fields beyond the root.
 * The two inflate overloads create the tree through DataBindingUtil with the default component,
 * and bind wraps an already inflated view of that layout.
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

public abstract class ZebraxMapMarkerViewPassengerStartBinding extends ViewDataBinding {
    protected ZebraxMapMarkerViewPassengerStartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The new tree is added to root only when attachToRoot is true and root is non-null.
     */
    @NonNull
    public static ZebraxMapMarkerViewPassengerStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_map_marker_view_passenger_start, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the caller adds the returned root view wherever it is needed.
     */
    @NonNull
    public static ZebraxMapMarkerViewPassengerStartBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_map_marker_view_passenger_start, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id so data binding can create the matching binding class; the result is
     * cast to this type.
     */
    public static ZebraxMapMarkerViewPassengerStartBinding bind(@NonNull View view) {
        return (ZebraxMapMarkerViewPassengerStartBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_map_marker_view_passenger_start);
    }
}
