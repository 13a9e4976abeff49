/*
 * Holds the TextView locationMarker from zebrax_layout_location_marker_view as a final field. It
 * supplies four inflate overloads, which build a new tree, and two bind overloads, which wrap an
 * existing view. Overloads missing a component use DataBindingUtil's default and forward to the
 * sibling that takes one.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public abstract class ZebraxLayoutLocationMarkerViewBinding extends ViewDataBinding {
  public final TextView locationMarker;

  public ZebraxLayoutLocationMarkerViewBinding(DataBindingComponent bindingComponent,
      View root_, int localFieldCount, TextView locationMarker) {
    super(bindingComponent, root_, localFieldCount);
    this.locationMarker = locationMarker;
  }

  public static ZebraxLayoutLocationMarkerViewBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutLocationMarkerViewBinding inflate(LayoutInflater layoutInflater,
      DataBindingComponent bindingComponent) {
    // Inflates with no parent: nothing is attached, so the caller is responsible for adding the
    // root to a container.
    return DataBindingUtil.<ZebraxLayoutLocationMarkerViewBinding>inflate(layoutInflater, R.layout.zebrax_layout_location_marker_view, null, false, bindingComponent);
  }

  /**
   * @param root The root.
   */
  public static ZebraxLayoutLocationMarkerViewBinding inflate(LayoutInflater layoutInflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param root The root.
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutLocationMarkerViewBinding inflate(LayoutInflater layoutInflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // attachToRoot true adds the new tree to root immediately; false uses root only to resolve
    // layout parameters.
    return DataBindingUtil.<ZebraxLayoutLocationMarkerViewBinding>inflate(layoutInflater, R.layout.zebrax_layout_location_marker_view, root, attachToRoot, bindingComponent);
  }

  public static ZebraxLayoutLocationMarkerViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutLocationMarkerViewBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // Works only for a view produced from this layout; its layout id decides which binding class
    // the base bind creates.
    return (ZebraxLayoutLocationMarkerViewBinding)bind(bindingComponent, view, R.layout.zebrax_layout_location_marker_view);
  }
}
