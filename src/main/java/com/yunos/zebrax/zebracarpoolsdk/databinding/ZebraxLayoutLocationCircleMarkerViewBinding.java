/*
 * Gives typed access to the single TextView, locationMarkerCircle, of the
 * zebrax_layout_location_circle_marker_view layout. Callers either inflate a new tree or bind to
 * an existing view. Overloads without a DataBindingComponent substitute
 * DataBindingUtil.getDefaultComponent() and delegate to the fuller overload, which passes this
 * layout's id to DataBindingUtil or ViewDataBinding.bind to obtain the concrete instance.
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

public abstract class ZebraxLayoutLocationCircleMarkerViewBinding extends ViewDataBinding {
  public final TextView locationMarkerCircle;

  public ZebraxLayoutLocationCircleMarkerViewBinding(DataBindingComponent bindingComponent,
      View root_, int localFieldCount, TextView locationMarkerCircle) {
    // localFieldCount tells the base class how many observable fields to track; the concrete
    // subclass passes 0.
    super(bindingComponent, root_, localFieldCount);
    this.locationMarkerCircle = locationMarkerCircle;
  }

  public static ZebraxLayoutLocationCircleMarkerViewBinding inflate(LayoutInflater layoutInflater) {
    // The default component is whatever was last registered with
    // DataBindingUtil.setDefaultComponent, possibly null.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutLocationCircleMarkerViewBinding inflate(LayoutInflater layoutInflater,
      DataBindingComponent bindingComponent) {
    // The root is returned detached; attach binding.getRoot() to a parent before it can be shown.
    return DataBindingUtil.<ZebraxLayoutLocationCircleMarkerViewBinding>inflate(layoutInflater, R.layout.zebrax_layout_location_circle_marker_view, null, false, bindingComponent);
  }

  /**
   * @param root The root.
   */
  public static ZebraxLayoutLocationCircleMarkerViewBinding inflate(LayoutInflater layoutInflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param root The root.
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutLocationCircleMarkerViewBinding inflate(LayoutInflater layoutInflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ZebraxLayoutLocationCircleMarkerViewBinding>inflate(layoutInflater, R.layout.zebrax_layout_location_circle_marker_view, root, attachToRoot, bindingComponent);
  }

  public static ZebraxLayoutLocationCircleMarkerViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutLocationCircleMarkerViewBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // The layout id selects which binding class the base bind builds for view, and the cast
    // narrows the result to this type.
    return (ZebraxLayoutLocationCircleMarkerViewBinding)bind(bindingComponent, view, R.layout.zebrax_layout_location_circle_marker_view);
  }
}
