/*
 * Typed holder for the zebrax_map_marker_view_driver_end layout; its only exposed view is
 * locationMarker, and it binds no variables. The inflate and bind overloads all reach the
 * data-binding library with that layout resource, use the default DataBindingComponent when none
 * is passed, and cast the returned binding to this type.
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

public abstract class ZebraxMapMarkerViewDriverEndBinding extends ViewDataBinding {
  /**
   * The marker view from the layout; nothing in this binding writes to it, so callers set it up
   * themselves.
   */
  @NonNull
  public final View locationMarker;

  /**
   * The subclass supplies the view found by id; _localFieldCount is forwarded to ViewDataBinding
   * unchanged.
   */
  public ZebraxMapMarkerViewDriverEndBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View locationMarker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationMarker = locationMarker;
  }

  @NonNull
  public static ZebraxMapMarkerViewDriverEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxMapMarkerViewDriverEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view joins root; with false root only provides layout
    // parameters.
    return (ZebraxMapMarkerViewDriverEndBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_map_marker_view_driver_end, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxMapMarkerViewDriverEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxMapMarkerViewDriverEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the view is returned detached.
    return (ZebraxMapMarkerViewDriverEndBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_map_marker_view_driver_end, null, false, component);
  }

  @NonNull
  public static ZebraxMapMarkerViewDriverEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxMapMarkerViewDriverEndBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // For a view already inflated from this layout; the cast assumes that origin.
    return (ZebraxMapMarkerViewDriverEndBinding)bind(component, view, R.layout.zebrax_map_marker_view_driver_end);
  }
}
