/*
 * Exposes the views of zebrax_layout_swiper_image_view as typed final fields: a ViewPager, a
 * description TextView and a LinearLayout of dots. The inflate overloads create the view tree and
 * the bind overloads wrap an existing one. Any overload without a DataBindingComponent supplies
 * DataBindingUtil's default and calls the overload that takes one, which passes this layout's id
 * to DataBindingUtil or ViewDataBinding.bind.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.yunos.zebrax.zebracarpoolsdk.R;

public abstract class ZebraxLayoutSwiperImageViewBinding extends ViewDataBinding {
  public final LinearLayout dots;

  public final TextView tvDescription;

  public final ViewPager vpImage;

  /**
   * The argument order is dots, tvDescription, vpImage; the subclass reads them from slots 3, 2
   * and 1 of its mapped array to match.
   */
  public ZebraxLayoutSwiperImageViewBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, LinearLayout dots, TextView tvDescription, ViewPager vpImage) {
    super(bindingComponent, root_, localFieldCount);
    this.dots = dots;
    this.tvDescription = tvDescription;
    this.vpImage = vpImage;
  }

  public static ZebraxLayoutSwiperImageViewBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutSwiperImageViewBinding inflate(LayoutInflater layoutInflater,
      DataBindingComponent bindingComponent) {
    // Returns a detached root; the caller must add binding.getRoot() to a parent.
    return DataBindingUtil.<ZebraxLayoutSwiperImageViewBinding>inflate(layoutInflater, R.layout.zebrax_layout_swiper_image_view, null, false, bindingComponent);
  }

  /**
   * @param root The root.
   */
  public static ZebraxLayoutSwiperImageViewBinding inflate(LayoutInflater layoutInflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param root The root.
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutSwiperImageViewBinding inflate(LayoutInflater layoutInflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ZebraxLayoutSwiperImageViewBinding>inflate(layoutInflater, R.layout.zebrax_layout_swiper_image_view, root, attachToRoot, bindingComponent);
  }

  public static ZebraxLayoutSwiperImageViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param bindingComponent The bindingComponent to use.
   */
  public static ZebraxLayoutSwiperImageViewBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // The cast holds when view came from this layout, whose id selects the binding class built by
    // the base bind.
    return (ZebraxLayoutSwiperImageViewBinding)bind(bindingComponent, view, R.layout.zebrax_layout_swiper_image_view);
  }
}
