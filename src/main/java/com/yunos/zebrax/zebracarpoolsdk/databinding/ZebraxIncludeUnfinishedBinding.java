/*
 * Exposes the views of the zebrax_include_unfinished layout (a publish button, a title text and
 * the trip container) as typed final fields, and offers static entry points that either inflate
 * the layout or attach to an already inflated view. Every inflate and bind overload without a
 * DataBindingComponent forwards to its sibling with DataBindingUtil's default component. Those
 * siblings hand the layout id to DataBindingUtil or ViewDataBinding.bind, which build the concrete
 * binding object.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public abstract class ZebraxIncludeUnfinishedBinding extends ViewDataBinding {
  public final Button btnPublish;

  public final TextView tvTitle;

  public final LinearLayout unfinishedTripContainer;

  /**
   * Receives the views already located by the subclass; localFieldCount is the number of
   * observable fields the base class tracks, passed through unchanged.
   */
  public ZebraxIncludeUnfinishedBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, Button btnPublish, TextView tvTitle,
      LinearLayout unfinishedTripContainer) {
    super(bindingComponent, root_, localFieldCount);
    this.btnPublish = btnPublish;
    this.tvTitle = tvTitle;
    this.unfinishedTripContainer = unfinishedTripContainer;
  }

  public static ZebraxIncludeUnfinishedBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxIncludeUnfinishedBinding inflate(LayoutInflater layoutInflater,
      DataBindingComponent bindingComponent) {
    // Passes a null parent and false for attaching, so the returned root view is detached and the
    // caller must add binding.getRoot() to a hierarchy itself.
    return DataBindingUtil.<ZebraxIncludeUnfinishedBinding>inflate(layoutInflater, R.layout.zebrax_include_unfinished, null, false, bindingComponent);
  }

  /**
   * @param root The root.
   */
  public static ZebraxIncludeUnfinishedBinding inflate(LayoutInflater layoutInflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param root The root.
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxIncludeUnfinishedBinding inflate(LayoutInflater layoutInflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ZebraxIncludeUnfinishedBinding>inflate(layoutInflater, R.layout.zebrax_include_unfinished, root, attachToRoot, bindingComponent);
  }

  public static ZebraxIncludeUnfinishedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxIncludeUnfinishedBinding bind(View view, DataBindingComponent bindingComponent) {
    // The cast holds only if view was inflated from zebrax_include_unfinished; the layout id tells
    // the base bind which binding class to build.
    return (ZebraxIncludeUnfinishedBinding)bind(bindingComponent, view, R.layout.zebrax_include_unfinished);
  }
}
