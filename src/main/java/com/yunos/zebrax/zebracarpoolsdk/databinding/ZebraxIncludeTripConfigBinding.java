/*
 * Gives typed access to the views of the zebrax_include_trip_config layout, which hold an address
 * row, date and time texts, a four-button seat radio group and a publish button. It carries no
 * bindable variable, so callers read and write these views directly. The inflate overloads inflate
 * the layout through DataBindingUtil, and the bind overloads attach to an already-inflated view.
 * In both cases ZebraxIncludeTripConfigBindingImpl supplies the views. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public abstract class ZebraxIncludeTripConfigBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPublish;

  @NonNull
  public final View divider;

  @NonNull
  public final View endPoint;

  @NonNull
  public final ImageView ivSeatCount;

  @NonNull
  public final ImageView ivWorkTime;

  @NonNull
  public final RelativeLayout lyAddress;

  @NonNull
  public final RadioButton rbFourSeat;

  @NonNull
  public final RadioButton rbOneSeat;

  @NonNull
  public final RadioButton rbThreeSeat;

  @NonNull
  public final RadioButton rbTwoSeat;

  @NonNull
  public final RadioGroup rgSeat;

  @NonNull
  public final View startPoint;

  @NonNull
  public final RelativeLayout tripConfigView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDestAddress;

  @NonNull
  public final TextView tvOriginAddress;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters come already cast from the subclass's bindings array, so their order must match the
   * slot order used there. The local field count is passed on to ViewDataBinding, and the subclass
   * gives 0.
   */
  public ZebraxIncludeTripConfigBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnPublish, View divider, View endPoint, ImageView ivSeatCount,
      ImageView ivWorkTime, RelativeLayout lyAddress, RadioButton rbFourSeat,
      RadioButton rbOneSeat, RadioButton rbThreeSeat, RadioButton rbTwoSeat, RadioGroup rgSeat,
      View startPoint, RelativeLayout tripConfigView, TextView tvDate, TextView tvDestAddress,
      TextView tvOriginAddress, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.divider = divider;
    this.endPoint = endPoint;
    this.ivSeatCount = ivSeatCount;
    this.ivWorkTime = ivWorkTime;
    this.lyAddress = lyAddress;
    this.rbFourSeat = rbFourSeat;
    this.rbOneSeat = rbOneSeat;
    this.rbThreeSeat = rbThreeSeat;
    this.rbTwoSeat = rbTwoSeat;
    // The group holding rbOneSeat to rbFourSeat. Reading its checked id tells which seat button is
    // selected.
    this.rgSeat = rgSeat;
    this.startPoint = startPoint;
    // The layout root, which the subclass takes from slot 0.
    this.tripConfigView = tripConfigView;
    this.tvDate = tvDate;
    this.tvDestAddress = tvDestAddress;
    this.tvOriginAddress = tvOriginAddress;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ZebraxIncludeTripConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxIncludeTripConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view is added to root. The cast holds because the layout
    // id selects this binding's subclass.
    return (ZebraxIncludeTripConfigBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.zebrax_include_trip_config, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxIncludeTripConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxIncludeTripConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached view that the caller must add to a parent.
    return (ZebraxIncludeTripConfigBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.zebrax_include_trip_config, null, false, component);
  }

  public static ZebraxIncludeTripConfigBinding bind(@NonNull View view) {
    // Binds with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ZebraxIncludeTripConfigBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a zebrax_include_trip_config layout.
    return (ZebraxIncludeTripConfigBinding)bind(component, view, R.layout.zebrax_include_trip_config);
  }
}
