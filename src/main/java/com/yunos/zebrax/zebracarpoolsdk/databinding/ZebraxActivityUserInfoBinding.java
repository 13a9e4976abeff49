/*
 * Exposes six views of the zebrax_activity_user_info layout as non-null fields. These are the
 * ImageViews ivHeaderPic and ivItemIcon, the TextViews ivItemTitle, tvUserHistory and tvUserName,
 * and the ListView lvUserInfoList. The concrete binding assigns each field once in the
 * constructor, in the parameter order shown. The static inflate and bind methods reach it through
 * DataBindingUtil using the default component and this layout's id.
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

public abstract class ZebraxActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHeaderPic;

    @NonNull
    public final android.widget.ImageView ivItemIcon;

    /**
     * Typed TextView, although its prefix matches the two ImageView fields, so TextView methods
     * apply to it.
     */
    @NonNull
    public final android.widget.TextView ivItemTitle;

    @NonNull
    public final android.widget.ListView lvUserInfoList;

    @NonNull
    public final android.widget.TextView tvUserHistory;

    @NonNull
    public final android.widget.TextView tvUserName;

    /**
     * Two ImageView and three TextView parameters sit side by side. A subclass that swaps two
     * arguments of the same type still compiles but binds the wrong view to a field.
     */
    protected ZebraxActivityUserInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivHeaderPic, android.widget.ImageView ivItemIcon, android.widget.TextView ivItemTitle, android.widget.ListView lvUserInfoList, android.widget.TextView tvUserHistory, android.widget.TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeaderPic = ivHeaderPic;
        this.ivItemIcon = ivItemIcon;
        this.ivItemTitle = ivItemTitle;
        this.lvUserInfoList = lvUserInfoList;
        this.tvUserHistory = tvUserHistory;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static ZebraxActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters. With true, the view is also
        // added to root.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_user_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_user_info, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityUserInfoBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout. The layout id lets the cast succeed.
        return (ZebraxActivityUserInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_user_info);
    }
}
