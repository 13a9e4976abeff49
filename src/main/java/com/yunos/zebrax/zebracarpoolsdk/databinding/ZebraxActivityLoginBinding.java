/*
 * Gives typed access to the views of the zebrax_activity_login layout, which here is only the
 * binding of an included welcome page. Callers get an instance in one of two ways: inflate the
 * layout with either inflate method, or wrap an already inflated view with bind. All three go
 * through DataBindingUtil with the default binding component, and that call builds the concrete
 * binding class registered for this layout id.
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

public abstract class ZebraxActivityLoginBinding extends ViewDataBinding {
    /**
     * This is the nested binding of the included welcome page, so its own views are reached
     * through this field rather than through this class.
     */
    @NonNull
    public final ZebraxViewWelcomePageBinding welcomePage;

    protected ZebraxActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ZebraxViewWelcomePageBinding welcomePage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.welcomePage = welcomePage;
    }

    @NonNull
    public static ZebraxActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_login, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from zebrax_activity_login. The cast holds because
     * the layout id selects this layout's binding class.
     */
    public static ZebraxActivityLoginBinding bind(@NonNull View view) {
        return (ZebraxActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_login);
    }
}
