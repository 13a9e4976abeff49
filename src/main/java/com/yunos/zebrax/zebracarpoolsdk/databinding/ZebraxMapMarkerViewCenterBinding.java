/*
 * Typed holder for the zebrax_map_marker_view_center layout, which exposes a single view,
 * locationMarker, and declares no variables. The inflate and bind overloads lead into the
 * data-binding library with that layout. They substitute the default DataBindingComponent when
 * none is supplied and cast the result to this type.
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

import com.yunos.zebrax.zebracarpoolsdk.R;

public abstract class ZebraxMapMarkerViewCenterBinding extends ViewDataBinding {
  /**
   * Held so callers can reach the marker view; no binding expression in this layout ever writes to
   * it.
   */
  @NonNull
  public final View locationMarker;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the concrete subclass passes 0.
   */
  public ZebraxMapMarkerViewCenterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View locationMarker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationMarker = locationMarker;
  }

  @NonNull
  public static ZebraxMapMarkerViewCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxMapMarkerViewCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the marker view to root; false uses root only for layout parameters.
    return (ZebraxMapMarkerViewCenterBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_map_marker_view_center, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxMapMarkerViewCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the detached overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxMapMarkerViewCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the view comes back detached.
    return (ZebraxMapMarkerViewCenterBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_map_marker_view_center, null, false, component);
  }

  @NonNull
  public static ZebraxMapMarkerViewCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxMapMarkerViewCenterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts a binding for a view already inflated from this layout.
    return (ZebraxMapMarkerViewCenterBinding)bind(component, view, R.layout.zebrax_map_marker_view_center);
  }
}
