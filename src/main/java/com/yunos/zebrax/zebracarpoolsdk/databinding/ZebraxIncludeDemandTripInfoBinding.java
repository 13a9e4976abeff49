/*
 * Declares the typed view fields of the demand trip info layout and the static entry points that
 * create a binding for it through Android data binding. Each inflate overload inflates the layout,
 * while bind maps an existing view; both end in DataBindingUtil with the layout id, and the result
 * is cast to this type. Overloads without a component pass the library's default component, and
 * the one-argument inflate uses no parent and does not attach. The constructor only stores the
 * views it is handed; ZebraxIncludeDemandTripInfoBindingImpl picks them out of its mapped slot
 * array.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleButton;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView;

public abstract class ZebraxIncludeDemandTripInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final CircleButton btnSendMessage;

  @NonNull
  public final CircleButton btnTakePhone;

  @NonNull
  public final TextView demandBonusFee;

  /**
   * Holds the root of the layout: the implementing subclass fills it from slot 0 of the mapped
   * array rather than from an id entry.
   */
  @NonNull
  public final RelativeLayout demandTripView;

  @NonNull
  public final View divider4;

  @NonNull
  public final View evaluateDivider1;

  @NonNull
  public final View evaluateDivider2;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivIncomeDetail;

  @NonNull
  public final LinearLayout llDemandInfo;

  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final LinearLayout llOrderInfo;

  @NonNull
  public final LinearLayout llSOS;

  @NonNull
  public final LinearLayout llSecurityAssistant;

  @NonNull
  public final LinearLayout llShareTrip;

  @NonNull
  public final ConstraintLayout llTagContainer;

  @NonNull
  public final ConstraintLayout llTripAction;

  @NonNull
  public final LinearLayout llTripEvaluate;

  @NonNull
  public final Button rbtnBad;

  @NonNull
  public final Button rbtnGood;

  @NonNull
  public final Button rbtnNormal;

  @NonNull
  public final RelativeLayout rlPassengerInfo;

  @NonNull
  public final TextView tripBonusFee;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvDepartTime;

  @NonNull
  public final TextView tvDriverDepartTime;

  @NonNull
  public final TextView tvEvaluateTitle;

  @NonNull
  public final TextView tvExpiredEvaluate;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeDesc;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvStateDesc;

  @NonNull
  public final TextView tvTripFee;

  @NonNull
  public final TextView tvTripFeeUnit;

  /**
   * Arguments follow the field order after the three library values; _localFieldCount is the
   * number of observed fields, which the implementing subclass passes as 0. Swapping two views of
   * the same type here would still compile but wire the wrong view to a field.
   */
  public ZebraxIncludeDemandTripInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, Button btnRefuse, CircleButton btnSendMessage, CircleButton btnTakePhone,
      TextView demandBonusFee, RelativeLayout demandTripView, View divider4,
      View evaluateDivider1, View evaluateDivider2, CircleImageView ivAvatar,
      ImageView ivIncomeDetail, LinearLayout llDemandInfo, LinearLayout llIncome,
      LinearLayout llOrderInfo, LinearLayout llSOS, LinearLayout llSecurityAssistant,
      LinearLayout llShareTrip, ConstraintLayout llTagContainer, ConstraintLayout llTripAction,
      LinearLayout llTripEvaluate, Button rbtnBad, Button rbtnGood, Button rbtnNormal,
      RelativeLayout rlPassengerInfo, TextView tripBonusFee, TextView tvCredit,
      TextView tvDepartTime, TextView tvDriverDepartTime, TextView tvEvaluateTitle,
      TextView tvExpiredEvaluate, TextView tvIncome, TextView tvIncomeDesc, TextView tvNickName,
      TextView tvStateDesc, TextView tvTripFee, TextView tvTripFeeUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnRefuse = btnRefuse;
    this.btnSendMessage = btnSendMessage;
    this.btnTakePhone = btnTakePhone;
    this.demandBonusFee = demandBonusFee;
    this.demandTripView = demandTripView;
    this.divider4 = divider4;
    this.evaluateDivider1 = evaluateDivider1;
    this.evaluateDivider2 = evaluateDivider2;
    this.ivAvatar = ivAvatar;
    this.ivIncomeDetail = ivIncomeDetail;
    this.llDemandInfo = llDemandInfo;
    this.llIncome = llIncome;
    this.llOrderInfo = llOrderInfo;
    this.llSOS = llSOS;
    this.llSecurityAssistant = llSecurityAssistant;
    this.llShareTrip = llShareTrip;
    this.llTagContainer = llTagContainer;
    this.llTripAction = llTripAction;
    this.llTripEvaluate = llTripEvaluate;
    this.rbtnBad = rbtnBad;
    this.rbtnGood = rbtnGood;
    this.rbtnNormal = rbtnNormal;
    this.rlPassengerInfo = rlPassengerInfo;
    this.tripBonusFee = tripBonusFee;
    this.tvCredit = tvCredit;
    this.tvDepartTime = tvDepartTime;
    this.tvDriverDepartTime = tvDriverDepartTime;
    this.tvEvaluateTitle = tvEvaluateTitle;
    this.tvExpiredEvaluate = tvExpiredEvaluate;
    this.tvIncome = tvIncome;
    this.tvIncomeDesc = tvIncomeDesc;
    this.tvNickName = tvNickName;
    this.tvStateDesc = tvStateDesc;
    this.tvTripFee = tvTripFee;
    this.tvTripFeeUnit = tvTripFeeUnit;
  }

  @NonNull
  public static ZebraxIncludeDemandTripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxIncludeDemandTripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (ZebraxIncludeDemandTripInfoBinding)DataBindingUtil.inflate(inflater, R.layout.zebrax_include_demand_trip_info, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxIncludeDemandTripInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxIncludeDemandTripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with false means the returned root gets no layout parameters from a container
    // until the caller adds it somewhere.
    return (ZebraxIncludeDemandTripInfoBinding)DataBindingUtil.inflate(inflater, R.layout.zebrax_include_demand_trip_info, null, false, component);
  }

  public static ZebraxIncludeDemandTripInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ZebraxIncludeDemandTripInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Calls the static ViewDataBinding.bind helper with this layout id; the view is expected to be
    // the root of an inflated copy of this layout.
    return (ZebraxIncludeDemandTripInfoBinding)bind(component, view, R.layout.zebrax_include_demand_trip_info);
  }
}
