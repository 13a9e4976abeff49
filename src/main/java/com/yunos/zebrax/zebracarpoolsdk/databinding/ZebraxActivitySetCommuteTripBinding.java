/*
 * Declares the typed view fields for the set-commute-trip layout and the static entry points that
 * inflate that layout or bind an existing view tree to it. The inflate and bind methods hand the
 * layout resource to DataBindingUtil or ViewDataBinding.bind and cast the result to this type. A
 * concrete subclass looks up each view by slot and passes it to the constructor, which stores them
 * in final fields. No variables or observable fields are declared here.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.OneLineCheckbox;

public abstract class ZebraxActivitySetCommuteTripBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView etHomeTime;

  @NonNull
  public final ImageView ivHomeTime;

  @NonNull
  public final ImageView ivSeatCount;

  @NonNull
  public final ImageView ivWorkTime;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * A custom OneLineCheckbox view from the SDK's ui.view package, filled from binding slot 13.
   */
  @NonNull
  public final OneLineCheckbox securityAutoShare;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvCompany;

  /**
   * Declared as an ImageView; the subclass casts slot 5 to that type before passing it in.
   */
  @NonNull
  public final ImageView tvCompanyAddress;

  @NonNull
  public final TextView tvHome;

  /**
   * Also an ImageView, cast from slot 2.
   */
  @NonNull
  public final ImageView tvHomeAddress;

  @NonNull
  public final TextView tvWorkTime;

  /**
   * Parameters come in alphabetical field order; callers must pass views in exactly this order,
   * since several share a type and a swap would still compile yet bind the wrong view to a field.
   */
  public ZebraxActivitySetCommuteTripBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, View divider3, TextView etHomeTime, ImageView ivHomeTime,
      ImageView ivSeatCount, ImageView ivWorkTime, LinearLayout linearLayout,
      OneLineCheckbox securityAutoShare, TextView textView6, TextView tvCompany,
      ImageView tvCompanyAddress, TextView tvHome, ImageView tvHomeAddress, TextView tvWorkTime) {
    // The local field count tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.divider3 = divider3;
    this.etHomeTime = etHomeTime;
    this.ivHomeTime = ivHomeTime;
    this.ivSeatCount = ivSeatCount;
    this.ivWorkTime = ivWorkTime;
    this.linearLayout = linearLayout;
    this.securityAutoShare = securityAutoShare;
    this.textView6 = textView6;
    this.tvCompany = tvCompany;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvHome = tvHome;
    this.tvHomeAddress = tvHomeAddress;
    this.tvWorkTime = tvWorkTime;
  }

  @NonNull
  public static ZebraxActivitySetCommuteTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZebraxActivitySetCommuteTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil mapping this layout resource to this binding class; with
    // attachToRoot true the inflated view is also added to root.
    return (ZebraxActivitySetCommuteTripBinding)DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_set_commute_trip, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxActivitySetCommuteTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZebraxActivitySetCommuteTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the inflated view stays detached and LayoutInflater does
    // not apply the layout params declared on its root element.
    return (ZebraxActivitySetCommuteTripBinding)DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_set_commute_trip, null, false, component);
  }

  public static ZebraxActivitySetCommuteTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZebraxActivitySetCommuteTripBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view tree already inflated from this layout; the cast
    // assumes the view really came from it.
    return (ZebraxActivitySetCommuteTripBinding)bind(component, view, R.layout.zebrax_activity_set_commute_trip);
  }
}
