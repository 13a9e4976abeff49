/*
 * Exposes the views of the zebrax_activity_order_list layout as typed, non-null fields: the
 * RecyclerView rvOrderList, the SwipeRefreshLayout swipeRefreshLayout and the TextView
 * tvEmptyTips. The concrete binding sets each field once through the protected constructor. The
 * static inflate and bind methods obtain that binding from DataBindingUtil using the default
 * component and this layout's id. The layout declares no variables, so the binding only holds the
 * views.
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

public abstract class ZebraxActivityOrderListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOrderList;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final android.widget.TextView tvEmptyTips;

    protected ZebraxActivityOrderListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvOrderList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.widget.TextView tvEmptyTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvOrderList = rvOrderList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvEmptyTips = tvEmptyTips;
    }

    @NonNull
    public static ZebraxActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated view to root. With false, root only lends
        // layout parameters to the new view.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_order_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the root view has
        // no parent layout parameters until it is added somewhere.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_order_list, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityOrderListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one. The
        // layout id makes the cast to this type hold.
        return (ZebraxActivityOrderListBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_order_list);
    }
}
