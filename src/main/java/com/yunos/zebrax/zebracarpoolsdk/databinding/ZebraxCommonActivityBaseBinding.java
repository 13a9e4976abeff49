/*
 * Holds the twelve views of the zebrax_common_activity_base layout as final public fields. Two
 * inflate overloads and a bind method produce the binding through DataBindingUtil with the default
 * component. A subclass finds the views in the inflated tree and passes them to the protected
 * constructor, which stores each one unchanged, so callers then use the fields directly with no
 * lookups by id.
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

public abstract class ZebraxCommonActivityBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout container;

    @NonNull
    public final com.yunos.zebrax.zebracarpoolsdk.ui.view.FloatMessageView floatMessageView;

    @NonNull
    public final android.widget.LinearLayout llEmptyRefresh;

    @NonNull
    public final android.widget.LinearLayout llErrorRefresh;

    @NonNull
    public final android.widget.LinearLayout llProgressBar;

    /**
     * Typed as ConstraintLayout despite the ll prefix; go by the declared type, not the name.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llRoot;

    /**
     * A FrameLayout, whatever the rl prefix suggests.
     */
    @NonNull
    public final android.widget.FrameLayout rlRootRoot;

    @NonNull
    public final android.view.View titleBarLine;

    /**
     * This is the platform android.widget.Toolbar, so it fits Activity.setActionBar rather than an
     * AppCompat support action bar.
     */
    @NonNull
    public final android.widget.Toolbar toolBar;

    @NonNull
    public final android.widget.TextView tvBarNavi;

    @NonNull
    public final android.widget.TextView tvBarSubtitle;

    @NonNull
    public final android.widget.TextView tvBarTitle;

    /**
     * Arguments follow the fields' alphabetical order, and each is stored as given.
     */
    protected ZebraxCommonActivityBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout container, com.yunos.zebrax.zebracarpoolsdk.ui.view.FloatMessageView floatMessageView, android.widget.LinearLayout llEmptyRefresh, android.widget.LinearLayout llErrorRefresh, android.widget.LinearLayout llProgressBar, androidx.constraintlayout.widget.ConstraintLayout llRoot, android.widget.FrameLayout rlRootRoot, android.view.View titleBarLine, android.widget.Toolbar toolBar, android.widget.TextView tvBarNavi, android.widget.TextView tvBarSubtitle, android.widget.TextView tvBarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.floatMessageView = floatMessageView;
        this.llEmptyRefresh = llEmptyRefresh;
        this.llErrorRefresh = llErrorRefresh;
        this.llProgressBar = llProgressBar;
        this.llRoot = llRoot;
        this.rlRootRoot = rlRootRoot;
        this.titleBarLine = titleBarLine;
        this.toolBar = toolBar;
        this.tvBarNavi = tvBarNavi;
        this.tvBarSubtitle = tvBarSubtitle;
        this.tvBarTitle = tvBarTitle;
    }

    /**
     * Builds a new view tree from the layout under root, attaching it only when attachToRoot is
     * true.
     */
    @NonNull
    public static ZebraxCommonActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_common_activity_base, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxCommonActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_common_activity_base, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout; the layout id selects the binding class to
     * create.
     */
    public static ZebraxCommonActivityBaseBinding bind(@NonNull View view) {
        return (ZebraxCommonActivityBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_common_activity_base);
    }
}
