/*
 * Holds typed references to five views of the zebrax_activity_scan_car_device layout: a button, an
 * image and three text views. The inflate overloads build the tree from that layout, while bind
 * wraps a tree already inflated from it; overloads without a DataBindingComponent forward
 * DataBindingUtil's default, so the inflate paths end in DataBindingUtil.inflate and the bind
 * paths in ViewDataBinding.bind.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ZebraxActivityScanCarDeviceBinding extends ViewDataBinding {
    @NonNull	public final Button btnAction;
    @NonNull	public final ImageView guideImageView;
    @NonNull	public final TextView tipTitle;
    @NonNull	public final TextView tips;
    @NonNull	public final TextView title;

    /**
     * Fields are filled once, in parameter order, which is alphabetical by field name and not the
     * slot order the subclass finds them in: btnAction comes first here but is slot 5.
     */
    public ZebraxActivityScanCarDeviceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnAction,ImageView guideImageView,TextView tipTitle,TextView tips,TextView title	) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.guideImageView = guideImageView;
        this.tipTitle = tipTitle;
        this.tips = tips;
        this.title = title;
    }
    @NonNull
    public static ZebraxActivityScanCarDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root may be null; attachToRoot decides whether LayoutInflater adds the new root view to it
     * or only borrows its layout parameters.
     */
    @NonNull
    public static ZebraxActivityScanCarDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ZebraxActivityScanCarDeviceBinding>inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_scan_car_device, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZebraxActivityScanCarDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument form with root null and attachToRoot false, so the returned tree
     * is detached.
     */
    @NonNull
    public static ZebraxActivityScanCarDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ZebraxActivityScanCarDeviceBinding>inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_scan_car_device, null, false, bindingComponent);
    }
    public static ZebraxActivityScanCarDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a view inflated from the scan-car-device layout; the cast assumes its layout maps to
     * this binding class.
     */
    public static ZebraxActivityScanCarDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ZebraxActivityScanCarDeviceBinding)bind(bindingComponent, view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_scan_car_device);
    }
}
