/*
 * Exposes four views of the zebrax_activity_sc_security_contact layout, a list and three text
 * views, as final fields so callers skip findViewById. Instances come from the static factories:
 * inflate builds the view tree from that layout, bind wraps a tree already built from it, and each
 * overload lacking a DataBindingComponent passes DataBindingUtil's default one to its fuller form.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ZebraxActivityScSecurityContactBinding extends ViewDataBinding {
    @NonNull	public final ListView lvSecurityContactList;
    @NonNull	public final TextView tvSecurityContactEdit;
    @NonNull	public final TextView tvSecurityContactTips;
    @NonNull	public final TextView tvSecurityMsg;

    /**
     * Stores the views exactly as passed, with no null checks; parameters follow the fields'
     * alphabetical order, and _localFieldCount goes to ViewDataBinding as the number of observed
     * fields.
     */
    public ZebraxActivityScSecurityContactBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ListView lvSecurityContactList,TextView tvSecurityContactEdit,TextView tvSecurityContactTips,TextView tvSecurityMsg	) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lvSecurityContactList = lvSecurityContactList;
        this.tvSecurityContactEdit = tvSecurityContactEdit;
        this.tvSecurityContactTips = tvSecurityContactTips;
        this.tvSecurityMsg = tvSecurityMsg;
    }
    @NonNull
    public static ZebraxActivityScSecurityContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only lends layout parameters and the caller must add the
     * returned root view; with true, LayoutInflater adds it to root.
     */
    @NonNull
    public static ZebraxActivityScSecurityContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ZebraxActivityScSecurityContactBinding>inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_sc_security_contact, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZebraxActivityScSecurityContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attach, so the root view has no parent layout parameters
     * until it is added somewhere.
     */
    @NonNull
    public static ZebraxActivityScSecurityContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ZebraxActivityScSecurityContactBinding>inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_sc_security_contact, null, false, bindingComponent);
    }
    public static ZebraxActivityScSecurityContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * For a view already inflated from this layout; the cast relies on that view's layout
     * resolving to this binding type.
     */
    public static ZebraxActivityScSecurityContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ZebraxActivityScSecurityContactBinding)bind(bindingComponent, view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_sc_security_contact);
    }
}
