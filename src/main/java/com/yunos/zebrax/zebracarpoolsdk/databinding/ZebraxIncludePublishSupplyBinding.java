/*
 * Gives typed access to the views of the zebrax_include_publish_supply layout and holds the one
 * bindable value, a CommuteInfo, that drives the home and work commute rows. Each inflate overload
 * inflates that layout through DataBindingUtil. The bind overloads attach to a view that is
 * already inflated. Either way the library builds ZebraxIncludePublishSupplyBindingImpl, which
 * passes every view into the constructor here. Callers then hand over a commute with
 * setCommuteinfo, and the subclass turns it into address texts, time texts and visibility.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;

public abstract class ZebraxIncludePublishSupplyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnHome;

  @NonNull
  public final ConstraintLayout btnWork;

  @NonNull
  public final TextView commonSupplyTitile;

  @NonNull
  public final View divider;

  @NonNull
  public final View endPoint;

  @NonNull
  public final ImageView imCompany;

  @NonNull
  public final ImageView imHome;

  @NonNull
  public final LinearLayout llDestination;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final RelativeLayout publishSupplyView;

  @NonNull
  public final View startPoint;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDestAddress;

  @NonNull
  public final TextView tvEditCommute;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvOriginAddress;

  @NonNull
  public final Group zebraxHomeCommuteGroup;

  @NonNull
  public final Group zebraxWorkCommuteGroup;

  @NonNull
  public final TextView zxEditHomeCommute;

  @NonNull
  public final TextView zxEditWorkCommute;

  @NonNull
  public final TextView zxHomeDestAddress;

  @NonNull
  public final View zxHomeEndpoint;

  @NonNull
  public final TextView zxHomeOriginAddress;

  @NonNull
  public final View zxHomeStartpoint;

  @NonNull
  public final TextView zxTvHomeDepart;

  @NonNull
  public final TextView zxTvHomeTime;

  @NonNull
  public final TextView zxTvWorkDepart;

  @NonNull
  public final TextView zxTvWorkTime;

  @NonNull
  public final TextView zxWorkDestAddress;

  @NonNull
  public final View zxWorkEndpoint;

  @NonNull
  public final TextView zxWorkOriginAddress;

  @NonNull
  public final View zxWorkStartpoint;

  /**
   * Holds the last value given to setCommuteinfo, and null means no commute. The field is public,
   * so writing it directly skips the dirty flag and no rebind happens.
   */
  @Bindable
  public CommuteInfo mCommuteinfo;

  /**
   * Views arrive already cast by the subclass from its bindings array, so the parameter order must
   * match the index order used there. The local field count goes to ViewDataBinding; the subclass
   * passes 0 because it observes no fields.
   */
  public ZebraxIncludePublishSupplyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout btnHome, ConstraintLayout btnWork,
      TextView commonSupplyTitile, View divider, View endPoint, ImageView imCompany,
      ImageView imHome, LinearLayout llDestination, LinearLayout llOrigin,
      RelativeLayout publishSupplyView, View startPoint, TextView tvCompany,
      TextView tvDestAddress, TextView tvEditCommute, TextView tvHome, TextView tvOriginAddress,
      Group zebraxHomeCommuteGroup, Group zebraxWorkCommuteGroup, TextView zxEditHomeCommute,
      TextView zxEditWorkCommute, TextView zxHomeDestAddress, View zxHomeEndpoint,
      TextView zxHomeOriginAddress, View zxHomeStartpoint, TextView zxTvHomeDepart,
      TextView zxTvHomeTime, TextView zxTvWorkDepart, TextView zxTvWorkTime,
      TextView zxWorkDestAddress, View zxWorkEndpoint, TextView zxWorkOriginAddress,
      View zxWorkStartpoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHome = btnHome;
    this.btnWork = btnWork;
    this.commonSupplyTitile = commonSupplyTitile;
    this.divider = divider;
    this.endPoint = endPoint;
    this.imCompany = imCompany;
    this.imHome = imHome;
    this.llDestination = llDestination;
    this.llOrigin = llOrigin;
    this.publishSupplyView = publishSupplyView;
    this.startPoint = startPoint;
    this.tvCompany = tvCompany;
    this.tvDestAddress = tvDestAddress;
    this.tvEditCommute = tvEditCommute;
    this.tvHome = tvHome;
    this.tvOriginAddress = tvOriginAddress;
    this.zebraxHomeCommuteGroup = zebraxHomeCommuteGroup;
    this.zebraxWorkCommuteGroup = zebraxWorkCommuteGroup;
    this.zxEditHomeCommute = zxEditHomeCommute;
    this.zxEditWorkCommute = zxEditWorkCommute;
    this.zxHomeDestAddress = zxHomeDestAddress;
    this.zxHomeEndpoint = zxHomeEndpoint;
    this.zxHomeOriginAddress = zxHomeOriginAddress;
    this.zxHomeStartpoint = zxHomeStartpoint;
    this.zxTvHomeDepart = zxTvHomeDepart;
    this.zxTvHomeTime = zxTvHomeTime;
    this.zxTvWorkDepart = zxTvWorkDepart;
    this.zxTvWorkTime = zxTvWorkTime;
    this.zxWorkDestAddress = zxWorkDestAddress;
    this.zxWorkEndpoint = zxWorkEndpoint;
    this.zxWorkOriginAddress = zxWorkOriginAddress;
    this.zxWorkStartpoint = zxWorkStartpoint;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind. A null value is accepted
   * and shows the edit entries instead of the commute rows.
   */
  public abstract void setCommuteinfo(@Nullable CommuteInfo commuteinfo);

  @Nullable
  public CommuteInfo getCommuteinfo() {
    // Returns the stored value as it is, even if the views have not yet been rebound to it.
    return mCommuteinfo;
  }

  @NonNull
  public static ZebraxIncludePublishSupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxIncludePublishSupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding class that belongs to this layout
    // id. With attachToRoot true, the inflated view is added to root.
    return (ZebraxIncludePublishSupplyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.zebrax_include_publish_supply, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxIncludePublishSupplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxIncludePublishSupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no root and attachToRoot false, the view comes back detached and the caller must add it
    // to a parent itself.
    return (ZebraxIncludePublishSupplyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.zebrax_include_publish_supply, null, false, component);
  }

  public static ZebraxIncludePublishSupplyBinding bind(@NonNull View view) {
    // Binds with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ZebraxIncludePublishSupplyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a zebrax_include_publish_supply layout, because the layout id
    // selects which binding class is built.
    return (ZebraxIncludePublishSupplyBinding)bind(component, view, R.layout.zebrax_include_publish_supply);
  }
}
