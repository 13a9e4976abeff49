/*
 * Binding type for the passenger-end map marker layout that exposes no view fields, only the root.
 * Two inflate overloads build the tree through DataBindingUtil with the default component, and
 * bind wraps a view already inflated from the layout.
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

public abstract class ZebraxMapMarkerViewPassengerEndBinding extends ViewDataBinding {
    protected ZebraxMapMarkerViewPassengerEndBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * attachToRoot only has an effect with a non-null root.
     */
    @NonNull
    public static ZebraxMapMarkerViewPassengerEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_map_marker_view_passenger_end, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above, with no parent and no attaching.
     */
    @NonNull
    public static ZebraxMapMarkerViewPassengerEndBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_map_marker_view_passenger_end, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id selects the binding class to create for the view; the result is cast to this
     * type.
     */
    public static ZebraxMapMarkerViewPassengerEndBinding bind(@NonNull View view) {
        return (ZebraxMapMarkerViewPassengerEndBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_map_marker_view_passenger_end);
    }
}
