/*
 * Holds the web view of the zebrax_activity_web_view layout and gives three ways to obtain a
 * binding: two inflate overloads that build the tree through DataBindingUtil with the default
 * component, and bind for a view already inflated from that layout.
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

public abstract class ZebraxActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView wvContent;

    protected ZebraxActivityWebViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView wvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wvContent = wvContent;
    }

    /**
     * With attachToRoot true the new tree is added to root; with a null root nothing is attached.
     */
    @NonNull
    public static ZebraxActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_web_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_web_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells data binding which binding class to create for the view, and the result
     * is cast to this type.
     */
    public static ZebraxActivityWebViewBinding bind(@NonNull View view) {
        return (ZebraxActivityWebViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_web_view);
    }
}
