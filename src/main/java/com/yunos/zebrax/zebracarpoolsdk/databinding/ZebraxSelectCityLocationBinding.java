/*
 * Holds the button and text view of the zebrax_select_city_location layout as final public fields.
 * The static inflate overloads and bind create a binding through DataBindingUtil with the default
 * component, and a subclass passes the views found in the tree to the protected constructor.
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

public abstract class ZebraxSelectCityLocationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button locationButton;

    @NonNull
    public final android.widget.TextView locationCity;

    /**
     * The button comes before the text view here, matching the field order.
     */
    protected ZebraxSelectCityLocationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.Button locationButton, android.widget.TextView locationCity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationButton = locationButton;
        this.locationCity = locationCity;
    }

    /**
     * With a null root, attachToRoot has no effect and no layout params are applied.
     */
    @NonNull
    public static ZebraxSelectCityLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_select_city_location, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates a detached tree with no parent.
     */
    @NonNull
    public static ZebraxSelectCityLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_select_city_location, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells data binding which binding class to build for the view.
     */
    public static ZebraxSelectCityLocationBinding bind(@NonNull View view) {
        return (ZebraxSelectCityLocationBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_select_city_location);
    }
}
