/*
 * Holds the two text views of the zebrax_select_city_item layout, cityKeyTv and cityNameTv, as
 * final public fields. A subclass finds them in the tree and passes them to the protected
 * constructor, and the static inflate and bind methods create the binding through DataBindingUtil
 * with the default component.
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

public abstract class ZebraxSelectCityItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cityKeyTv;

    @NonNull
    public final android.widget.TextView cityNameTv;

    /**
     * Views are stored as given, the key view first and the name view second.
     */
    protected ZebraxSelectCityItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cityKeyTv, android.widget.TextView cityNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityKeyTv = cityKeyTv;
        this.cityNameTv = cityNameTv;
    }

    /**
     * Passing a parent with attachToRoot false applies its layout params without adding the view
     * to it.
     */
    @NonNull
    public static ZebraxSelectCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_select_city_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxSelectCityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_select_city_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout; the layout id picks the binding class.
     */
    public static ZebraxSelectCityItemBinding bind(@NonNull View view) {
        return (ZebraxSelectCityItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_select_city_item);
    }
}
