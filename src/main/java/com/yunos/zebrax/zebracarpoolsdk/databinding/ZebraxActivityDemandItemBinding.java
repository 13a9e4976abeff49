/*
 * Declares the view holder for one demand row: nineteen view references filled once by the
 * constructor, plus two bindable variables, a DemandDetail and a DemandAdapter, whose setters a
 * subclass supplies. Every static inflate and bind factory resolves to the
 * zebrax_activity_demand_item layout and casts the result to this type. Callers inflate or bind
 * first and then set the variables. The getters only return the last values stored in mDemandInfo
 * and mAdapter.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;
import com.yunos.zebrax.zebracarpoolsdk.presenter.adapter.DemandAdapter;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView;

public abstract class ZebraxActivityDemandItemBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAction;
    @NonNull
    public final Button btnRefuse;
    @NonNull
    public final View endPoint;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final LinearLayout llTripInfo;
    @NonNull
    public final View startPoint;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvCredit;
    @NonNull
    public final TextView tvDepartTime;
    @NonNull
    public final TextView tvDestDistance;
    @NonNull
    public final TextView tvDot1;
    @NonNull
    public final TextView tvDot2;
    @NonNull
    public final TextView tvDropDegree;
    @NonNull
    public final TextView tvFeeUnit;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvOriginDistance;
    @NonNull
    public final TextView tvSupplyDest;
    @NonNull
    public final TextView tvSupplyOrigin;
    @NonNull
    public final TextView tvTripFee;
  /**
   * Backing field for getDemandInfo, written by the subclass setter; it stays null until a detail
   * is set.
   */
  public DemandDetail mDemandInfo;
  /**
   * Holds the adapter passed to setAdapter, and getAdapter returns it as is.
   */
  public DemandAdapter mAdapter;
    @NonNull
    public static ZebraxActivityDemandItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZebraxActivityDemandItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ZebraxActivityDemandItemBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.zebrax_activity_demand_item, root, attachToRoot, component);
    }
    @NonNull
    public static ZebraxActivityDemandItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZebraxActivityDemandItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ZebraxActivityDemandItemBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.zebrax_activity_demand_item, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of creating a new one, again with the default
     * component.
     */
    public static ZebraxActivityDemandItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ZebraxActivityDemandItemBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // The cast expects a view inflated from zebrax_activity_demand_item.
        return (ZebraxActivityDemandItemBinding)bind(component, view, R.layout.zebrax_activity_demand_item);
    }

  /**
   * The order of the view parameters is fixed and must match the casts the subclass makes from its
   * slot array. Swapping two TextView parameters would still compile but would send text to the
   * wrong view.
   */
  public ZebraxActivityDemandItemBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
    , @NonNull Button btnAction
    , @NonNull Button btnRefuse
    , @NonNull View endPoint
    , @NonNull CircleImageView ivAvatar
    , @NonNull LinearLayout llTripInfo
    , @NonNull View startPoint
    , @NonNull TextView tvCount
    , @NonNull TextView tvCredit
    , @NonNull TextView tvDepartTime
    , @NonNull TextView tvDestDistance
    , @NonNull TextView tvDot1
    , @NonNull TextView tvDot2
    , @NonNull TextView tvDropDegree
    , @NonNull TextView tvFeeUnit
    , @NonNull TextView tvNickname
    , @NonNull TextView tvOriginDistance
    , @NonNull TextView tvSupplyDest
    , @NonNull TextView tvSupplyOrigin
    , @NonNull TextView tvTripFee
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnRefuse = btnRefuse;
    this.endPoint = endPoint;
    this.ivAvatar = ivAvatar;
    this.llTripInfo = llTripInfo;
    this.startPoint = startPoint;
    this.tvCount = tvCount;
    this.tvCredit = tvCredit;
    this.tvDepartTime = tvDepartTime;
    this.tvDestDistance = tvDestDistance;
    this.tvDot1 = tvDot1;
    this.tvDot2 = tvDot2;
    this.tvDropDegree = tvDropDegree;
    this.tvFeeUnit = tvFeeUnit;
    this.tvNickname = tvNickname;
    this.tvOriginDistance = tvOriginDistance;
    this.tvSupplyDest = tvSupplyDest;
    this.tvSupplyOrigin = tvSupplyOrigin;
    this.tvTripFee = tvTripFee;
  }
  /**
   * The subclass decides whether setting the detail marks the row dirty and schedules a rebind.
   */
  public abstract void setDemandInfo(@Nullable DemandDetail demandInfo);
  @Nullable
  public DemandDetail getDemandInfo() {
    return mDemandInfo;
  }
  /**
   * As with the detail, the subclass decides what setting the adapter triggers.
   */
  public abstract void setAdapter(@Nullable DemandAdapter adapter);
  @Nullable
  public DemandAdapter getAdapter() {
    return mAdapter;
  }
}
