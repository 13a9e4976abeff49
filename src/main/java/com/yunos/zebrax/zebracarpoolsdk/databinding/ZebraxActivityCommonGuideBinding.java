/*
 * Base binding type for the common guide layout, exposing a confirm button, an image view and a
 * content text view as final fields. A generated subclass passes the three views in through the
 * protected constructor. The static inflate and bind methods go through DataBindingUtil with the
 * default component and cast the result to this type.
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

public abstract class ZebraxActivityCommonGuideBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnConfirm;

    @NonNull
    public final android.widget.ImageView ivImage;

    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * The argument order must match the order of the views the subclass passes in. Each field is
     * assigned once here and cannot change afterwards.
     */
    protected ZebraxActivityCommonGuideBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnConfirm, android.widget.ImageView ivImage, android.widget.TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivImage = ivImage;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ZebraxActivityCommonGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If a parent is given with attachToRoot false, the parent supplies layout params but does
        // not receive the root view.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_common_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityCommonGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_common_guide, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityCommonGuideBinding bind(@NonNull View view) {
        return (ZebraxActivityCommonGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_common_guide);
    }
}
