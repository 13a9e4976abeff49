/*
 * Base binding type for the Bluetooth config layout, with no view fields. Its static methods
 * create a binding or attach one to an existing view through DataBindingUtil, always with the
 * default component. The generated subclass does the actual view mapping.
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

public abstract class ZebraxActivityBluetoothConfigBinding extends ViewDataBinding {
    protected ZebraxActivityBluetoothConfigBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ZebraxActivityBluetoothConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_bluetooth_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityBluetoothConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent supplies layout params and
        // the caller must add the returned root view itself.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_bluetooth_config, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityBluetoothConfigBinding bind(@NonNull View view) {
        // The cast is needed because the inherited bind returns the general ViewDataBinding type.
        return (ZebraxActivityBluetoothConfigBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_bluetooth_config);
    }
}
