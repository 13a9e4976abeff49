/*
 * Wraps the zebrax_layout_location_bg_marker_view layout so callers reach its single TextView,
 * locationMarkerBg, as a typed field instead of through a findViewById lookup. The static inflate
 * overloads create a fresh view tree and the bind overloads attach to one that already exists.
 * Each overload lacking a DataBindingComponent fills in DataBindingUtil's default before
 * delegating.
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

public abstract class ZebraxLayoutLocationBgMarkerViewBinding extends ViewDataBinding {
  public final TextView locationMarkerBg;

  public ZebraxLayoutLocationBgMarkerViewBinding(DataBindingComponent bindingComponent,
      View root_, int localFieldCount, TextView locationMarkerBg) {
    super(bindingComponent, root_, localFieldCount);
    this.locationMarkerBg = locationMarkerBg;
  }

  public static ZebraxLayoutLocationBgMarkerViewBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutLocationBgMarkerViewBinding inflate(LayoutInflater layoutInflater,
      DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, no parent layout params are applied and the root
    // is returned unattached.
    return DataBindingUtil.<ZebraxLayoutLocationBgMarkerViewBinding>inflate(layoutInflater, R.layout.zebrax_layout_location_bg_marker_view, null, false, bindingComponent);
  }

  /**
   * @param root The root.
   */
  public static ZebraxLayoutLocationBgMarkerViewBinding inflate(LayoutInflater layoutInflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param root The root.
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutLocationBgMarkerViewBinding inflate(LayoutInflater layoutInflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root at once; when false, root only
    // supplies layout parameters.
    return DataBindingUtil.<ZebraxLayoutLocationBgMarkerViewBinding>inflate(layoutInflater, R.layout.zebrax_layout_location_bg_marker_view, root, attachToRoot, bindingComponent);
  }

  public static ZebraxLayoutLocationBgMarkerViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutLocationBgMarkerViewBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // The layout id tells the base bind which binding class to create for view, and the cast
    // narrows the result to this type.
    return (ZebraxLayoutLocationBgMarkerViewBinding)bind(bindingComponent, view, R.layout.zebrax_layout_location_bg_marker_view);
  }
}
