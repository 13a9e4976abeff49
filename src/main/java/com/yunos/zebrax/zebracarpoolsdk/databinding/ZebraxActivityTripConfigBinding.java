/*
 * Declares the typed view fields for the trip-config layout: an AMap MapView, origin and
 * destination address rows, date and time text, and a seat-count radio group with three buttons.
 * It also provides the static inflate and bind entry points. Each entry point passes
 * R.layout.zebrax_activity_trip_config to DataBindingUtil or ViewDataBinding.bind and casts the
 * result to this type. The concrete subclass supplies the views to the constructor, which keeps
 * them in final fields; no variables are declared.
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

import com.amap.api.maps.MapView;
import com.yunos.zebrax.zebracarpoolsdk.R;

public abstract class ZebraxActivityTripConfigBinding extends ViewDataBinding {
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

  /**
   * AMap's MapView; this class only stores the reference and makes none of the map's lifecycle
   * calls.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final RadioButton rbOneSeat;

  @NonNull
  public final RadioButton rbThreeSeat;

  @NonNull
  public final RadioButton rbTwoSeat;

  /**
   * Group for the seat buttons; the binding keeps references only and reads no checked state.
   */
  @NonNull
  public final RadioGroup rgSeat;

  @NonNull
  public final View startPoint;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDestAddress;

  @NonNull
  public final TextView tvOriginAddress;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameter order is alphabetical, so the seat buttons arrive as one, three, two; passing them
   * in numeric order would still compile but swap the rbTwoSeat and rbThreeSeat fields.
   */
  public ZebraxActivityTripConfigBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnPublish, View divider, View endPoint, ImageView ivSeatCount,
      ImageView ivWorkTime, RelativeLayout lyAddress, MapView map, RadioButton rbOneSeat,
      RadioButton rbThreeSeat, RadioButton rbTwoSeat, RadioGroup rgSeat, View startPoint,
      TextView tvDate, TextView tvDestAddress, TextView tvOriginAddress, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.divider = divider;
    this.endPoint = endPoint;
    this.ivSeatCount = ivSeatCount;
    this.ivWorkTime = ivWorkTime;
    this.lyAddress = lyAddress;
    this.map = map;
    this.rbOneSeat = rbOneSeat;
    this.rbThreeSeat = rbThreeSeat;
    this.rbTwoSeat = rbTwoSeat;
    this.rgSeat = rgSeat;
    this.startPoint = startPoint;
    this.tvDate = tvDate;
    this.tvDestAddress = tvDestAddress;
    this.tvOriginAddress = tvOriginAddress;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ZebraxActivityTripConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZebraxActivityTripConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil mapping this layout resource to this binding class;
    // attachToRoot true also adds the inflated view to root.
    return (ZebraxActivityTripConfigBinding)DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_trip_config, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxActivityTripConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZebraxActivityTripConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with false leaves the view detached, and LayoutInflater then does not apply
    // the root element's layout params.
    return (ZebraxActivityTripConfigBinding)DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_trip_config, null, false, component);
  }

  public static ZebraxActivityTripConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZebraxActivityTripConfigBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view tree already inflated from this layout; the cast
    // assumes the view came from it.
    return (ZebraxActivityTripConfigBinding)bind(component, view, R.layout.zebrax_activity_trip_config);
  }
}
