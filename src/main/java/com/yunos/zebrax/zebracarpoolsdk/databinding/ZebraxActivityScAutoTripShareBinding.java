/*
 * Exposes the single OneLineCheckbox securityAutoShare from the zebrax_activity_sc_auto_trip_share
 * layout. The concrete binding's constructor sets it once. Callers obtain a binding either by
 * inflating the layout through an inflate method or by wrapping an inflated view with bind, all
 * through DataBindingUtil and the default component.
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

public abstract class ZebraxActivityScAutoTripShareBinding extends ViewDataBinding {
    /**
     * Non-null: the concrete binding fills it from the view with id security_auto_share.
     */
    @NonNull
    public final com.yunos.zebrax.zebracarpoolsdk.ui.view.OneLineCheckbox securityAutoShare;

    protected ZebraxActivityScAutoTripShareBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.yunos.zebrax.zebracarpoolsdk.ui.view.OneLineCheckbox securityAutoShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.securityAutoShare = securityAutoShare;
    }

    @NonNull
    public static ZebraxActivityScAutoTripShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the inflated view stays
        // detached.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_sc_auto_trip_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityScAutoTripShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout parameters until it is
        // attached.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_sc_auto_trip_share, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityScAutoTripShareBinding bind(@NonNull View view) {
        return (ZebraxActivityScAutoTripShareBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_sc_auto_trip_share);
    }
}
