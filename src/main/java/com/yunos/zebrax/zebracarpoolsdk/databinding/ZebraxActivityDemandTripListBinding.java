/*
 * Declares the binding for the demand trip list screen: seven view references set once by the
 * constructor and one bindable variable, a raw ArrayAdapter. A subclass supplies the setter for
 * that variable, and getAdapter returns its last value. The inflate and bind factories all resolve
 * to the zebrax_activity_demand_trip_list layout and cast the result to this type. They use the
 * default DataBindingComponent unless one is passed in.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.LoadMoreListView;

public abstract class ZebraxActivityDemandTripListBinding extends ViewDataBinding {
    @NonNull
    public final LoadMoreListView demandList;
    @NonNull
    public final View endPoint;
    @NonNull
    public final View startPoint;
    @NonNull
    public final TextView tvCancelSupply;
    @NonNull
    public final TextView tvDepartTime;
    @NonNull
    public final TextView tvEndAddress;
    @NonNull
    public final TextView tvStartAddress;
  /**
   * This is a raw type, so any ArrayAdapter is accepted and its element type goes unchecked at
   * compile time.
   */
  public ArrayAdapter mAdapter;
    @NonNull
    public static ZebraxActivityDemandTripListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZebraxActivityDemandTripListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ZebraxActivityDemandTripListBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.zebrax_activity_demand_trip_list, root, attachToRoot, component);
    }
    @NonNull
    public static ZebraxActivityDemandTripListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZebraxActivityDemandTripListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ZebraxActivityDemandTripListBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.zebrax_activity_demand_trip_list, null, false, component);
    }
    public static ZebraxActivityDemandTripListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ZebraxActivityDemandTripListBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // Wraps an existing view instead of inflating a new one, and expects a view inflated from
        // zebrax_activity_demand_trip_list.
        return (ZebraxActivityDemandTripListBinding)bind(component, view, R.layout.zebrax_activity_demand_trip_list);
    }

  /**
   * The parameter order must match the casts the subclass makes from its slot array. The two View
   * parameters, or any of the four TextView parameters, could be swapped without a compile error.
   */
  public ZebraxActivityDemandTripListBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
    , @NonNull LoadMoreListView demandList
    , @NonNull View endPoint
    , @NonNull View startPoint
    , @NonNull TextView tvCancelSupply
    , @NonNull TextView tvDepartTime
    , @NonNull TextView tvEndAddress
    , @NonNull TextView tvStartAddress
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.demandList = demandList;
    this.endPoint = endPoint;
    this.startPoint = startPoint;
    this.tvCancelSupply = tvCancelSupply;
    this.tvDepartTime = tvDepartTime;
    this.tvEndAddress = tvEndAddress;
    this.tvStartAddress = tvStartAddress;
  }
  /**
   * Whether setting the adapter refreshes the list depends on the subclass.
   */
  public abstract void setAdapter(@Nullable ArrayAdapter adapter);
  @Nullable
  public ArrayAdapter getAdapter() {
    return mAdapter;
  }
}
