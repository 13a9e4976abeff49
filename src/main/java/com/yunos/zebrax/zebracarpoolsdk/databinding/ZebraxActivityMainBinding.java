/*
 * Exposes the views and nested bindings of the main carpool screen layout as typed final fields,
 * and offers static factories that either inflate that layout or wrap a view already inflated from
 * it. Each factory passes the layout id to DataBindingUtil together with a DataBindingComponent,
 * and uses the default one when none is given. It then casts the result to this type. The
 * constructor stores every view handed in by the subclass and registers the six nested include
 * bindings as contained children of this binding.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.FloatMessageView;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.ShadowLayout;

public abstract class ZebraxActivityMainBinding extends ViewDataBinding {
    /**
     * Fields whose type ends in Binding hold the bindings of included layouts, not views. The
     * views inside an include are reached through that object.
     */
    @NonNull
    public final ZebraxIncludeDemandTripInfoBinding demandTripInfo;

    @NonNull
    public final ZebraxIncludeEvaluateTagBinding evaluateTag;

    @NonNull
    public final CircleImageView headIcon;

    @NonNull
    public final LinearLayout llLocateId;

    @NonNull
    public final LinearLayout llNavigation;

    @NonNull
    public final ShadowLayout llSecurityCenter;

    @NonNull
    public final TextView locateId;

    @NonNull
    public final MapView map;

    @NonNull
    public final ConstraintLayout messageCenter;

    @NonNull
    public final ZebraxIncludePublishSupplyBinding publishSupply;

    @NonNull
    public final ZebraxIncludeTripConfigBinding tripConfig;

    @NonNull
    public final FloatMessageView tripFloatMessageView;

    @NonNull
    public final TextView tvNavigation;

    @NonNull
    public final TextView tvUnreadCount;

    @NonNull
    public final ZebraxIncludeUnfinishedBinding unfinishedTrip;

    @NonNull
    public final ZebraxViewWelcomePageBinding welcomePage;

    /**
     * Takes views the subclass has already located. localFieldCount is passed to ViewDataBinding
     * to size its table of observed local fields, and the subclass passes one slot per included
     * binding.
     */
    public ZebraxActivityMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ZebraxIncludeDemandTripInfoBinding demandTripInfo, ZebraxIncludeEvaluateTagBinding evaluateTag,
            CircleImageView headIcon, LinearLayout llLocateId, LinearLayout llNavigation,
            ShadowLayout llSecurityCenter, TextView locateId, MapView map, ConstraintLayout messageCenter,
            ZebraxIncludePublishSupplyBinding publishSupply, ZebraxIncludeTripConfigBinding tripConfig,
            FloatMessageView tripFloatMessageView, TextView tvNavigation, TextView tvUnreadCount,
            ZebraxIncludeUnfinishedBinding unfinishedTrip, ZebraxViewWelcomePageBinding welcomePage) {
        super(bindingComponent, root, localFieldCount);
        this.demandTripInfo = demandTripInfo;
        // Registering each included binding as contained makes this binding its parent, so the
        // child's rebind requests are forwarded here instead of being scheduled on their own.
        // Leaving this out for a new include would let that include update independently of this
        // binding.
        setContainedBinding(this.demandTripInfo);
        this.evaluateTag = evaluateTag;
        setContainedBinding(this.evaluateTag);
        this.headIcon = headIcon;
        this.llLocateId = llLocateId;
        this.llNavigation = llNavigation;
        this.llSecurityCenter = llSecurityCenter;
        this.locateId = locateId;
        this.map = map;
        this.messageCenter = messageCenter;
        this.publishSupply = publishSupply;
        setContainedBinding(this.publishSupply);
        this.tripConfig = tripConfig;
        setContainedBinding(this.tripConfig);
        this.tripFloatMessageView = tripFloatMessageView;
        this.tvNavigation = tvNavigation;
        this.tvUnreadCount = tvUnreadCount;
        this.unfinishedTrip = unfinishedTrip;
        setContainedBinding(this.unfinishedTrip);
        this.welcomePage = welcomePage;
        setContainedBinding(this.welcomePage);
    }

    @NonNull
    public static ZebraxActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only supplies layout
        // parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ZebraxActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_main, root,
                attachToRoot, component);
    }

    @NonNull
    public static ZebraxActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (ZebraxActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_main,
                null, false, component);
    }

    /**
     * Unlike inflate, this creates no views. It wraps a root already inflated from
     * zebrax_activity_main, looked up by that layout id.
     */
    public static ZebraxActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityMainBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (ZebraxActivityMainBinding)bind(component, view, R.layout.zebrax_activity_main);
    }
}
