/*
 * Typed view holder for the income-detail list row: it keeps the layout's three TextViews and the
 * OrderFeeItem shown in them. Every static inflate and bind overload passes the same layout
 * resource to the data-binding library, fills in the default DataBindingComponent when none is
 * given, and casts the result back to this type. The concrete subclass implements setItem, which
 * stores the item in mItem and schedules a rebind. getItem only reads that field, so it returns
 * null until setItem has run.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderFeeItem;

public abstract class ZebraxListItemIncomeDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvValue;

  /**
   * Public, so code can assign it directly, but that skips the dirty flag and the rebind that
   * setItem schedules.
   */
  public OrderFeeItem mItem;

  /**
   * Receives views already located in the inflated layout and keeps them in final fields;
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  public ZebraxListItemIncomeDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvName, TextView tvRmb, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvRmb = tvRmb;
    this.tvValue = tvValue;
  }

  /**
   * Implementations store the item and refresh tvName and tvValue on the next rebind; null is
   * accepted.
   */
  public abstract void setItem(@Nullable OrderFeeItem item);

  @Nullable
  public OrderFeeItem getItem() {
    return mItem;
  }

  @NonNull
  public static ZebraxListItemIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxListItemIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated row is added to root; when false, root only supplies
    // layout parameters.
    return (ZebraxListItemIncomeDetailBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_list_item_income_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxListItemIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxListItemIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the row comes back detached and its root layout parameters are not
    // applied.
    return (ZebraxListItemIncomeDetailBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_list_item_income_detail, null, false, component);
  }

  @NonNull
  public static ZebraxListItemIncomeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxListItemIncomeDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // For a view already inflated from this layout; the cast relies on the view coming from
    // zebrax_list_item_income_detail.
    return (ZebraxListItemIncomeDetailBinding)bind(component, view, R.layout.zebrax_list_item_income_detail);
  }
}
