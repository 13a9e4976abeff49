/*
 * Gives typed access to the views of the account-info layout and holds one bindable AccountInfo
 * model. It also supplies static factories that inflate that layout, or attach to an already
 * inflated view, through DataBindingUtil. A subclass fills the view fields by passing them to the
 * constructor and implements setAccountInfo, which is where the view text is derived from the
 * model. Callers get an instance from inflate or bind and then hand it the model through
 * setAccountInfo. getAccountInfo only returns what was last set.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.model.AccountInfo;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView;

public abstract class ZebraxActivityAccountInfoBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null. The constructor receives each one already found
   * in the inflated hierarchy, so after inflate or bind they can be used directly without further
   * lookups.
   */
  @NonNull
  public final ImageView ivDriverAuthResult;

  @NonNull
  public final CircleImageView ivHeaderPic;

  @NonNull
  public final ImageView ivVehicleLicenseAuthResult;

  @NonNull
  public final TextView tvAlipayAccount;

  @NonNull
  public final TextView tvAlipayTips;

  @NonNull
  public final TextView tvAlipayUnbind;

  @NonNull
  public final TextView tvAplusId;

  @NonNull
  public final TextView tvAplusTips;

  @NonNull
  public final TextView tvBindAplus;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvDriverFaceAuthResult;

  @NonNull
  public final TextView tvDriverIncome;

  @NonNull
  public final TextView tvDriverIncomeTips;

  @NonNull
  public final TextView tvDriverLicenseExpiryDate;

  @NonNull
  public final TextView tvDriverSymbol;

  @NonNull
  public final TextView tvDriverTips;

  @NonNull
  public final TextView tvDriverTransfer;

  @NonNull
  public final TextView tvPassengerExpense;

  @NonNull
  public final TextView tvPassengerSymbol;

  @NonNull
  public final TextView tvPassengerTips;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvUnbindAplus;

  @NonNull
  public final TextView tvUserHistory;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserScore;

  @NonNull
  public final TextView tvUserScoreTips;

  @NonNull
  public final TextView tvVehicleColor;

  @NonNull
  public final TextView tvVehicleEdit;

  @NonNull
  public final TextView tvVehicleLicenseRegisterDate;

  @NonNull
  public final TextView tvVehicleModel;

  @NonNull
  public final TextView tvVehicleOwner;

  @NonNull
  public final TextView tvVehiclePlateNum;

  @NonNull
  public final TextView tvVehicleTips;

  /**
   * The current model for the layout, which may be null. The subclass's setAccountInfo writes it
   * and the binding pass reads it.
   */
  @Bindable
  public AccountInfo mAccountInfo;

  /**
   * _localFieldCount is the number of observable objects the binding watches. The view arguments
   * arrive in the same order as the fields and are stored as received.
   */
  public ZebraxActivityAccountInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDriverAuthResult, CircleImageView ivHeaderPic, ImageView ivVehicleLicenseAuthResult,
      TextView tvAlipayAccount, TextView tvAlipayTips, TextView tvAlipayUnbind, TextView tvAplusId,
      TextView tvAplusTips, TextView tvBindAplus, TextView tvDot, TextView tvDriverFaceAuthResult,
      TextView tvDriverIncome, TextView tvDriverIncomeTips, TextView tvDriverLicenseExpiryDate,
      TextView tvDriverSymbol, TextView tvDriverTips, TextView tvDriverTransfer,
      TextView tvPassengerExpense, TextView tvPassengerSymbol, TextView tvPassengerTips,
      TextView tvPhoneNumber, TextView tvPhoneTips, TextView tvUnbindAplus, TextView tvUserHistory,
      TextView tvUserName, TextView tvUserScore, TextView tvUserScoreTips, TextView tvVehicleColor,
      TextView tvVehicleEdit, TextView tvVehicleLicenseRegisterDate, TextView tvVehicleModel,
      TextView tvVehicleOwner, TextView tvVehiclePlateNum, TextView tvVehicleTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDriverAuthResult = ivDriverAuthResult;
    this.ivHeaderPic = ivHeaderPic;
    this.ivVehicleLicenseAuthResult = ivVehicleLicenseAuthResult;
    this.tvAlipayAccount = tvAlipayAccount;
    this.tvAlipayTips = tvAlipayTips;
    this.tvAlipayUnbind = tvAlipayUnbind;
    this.tvAplusId = tvAplusId;
    this.tvAplusTips = tvAplusTips;
    this.tvBindAplus = tvBindAplus;
    this.tvDot = tvDot;
    this.tvDriverFaceAuthResult = tvDriverFaceAuthResult;
    this.tvDriverIncome = tvDriverIncome;
    this.tvDriverIncomeTips = tvDriverIncomeTips;
    this.tvDriverLicenseExpiryDate = tvDriverLicenseExpiryDate;
    this.tvDriverSymbol = tvDriverSymbol;
    this.tvDriverTips = tvDriverTips;
    this.tvDriverTransfer = tvDriverTransfer;
    this.tvPassengerExpense = tvPassengerExpense;
    this.tvPassengerSymbol = tvPassengerSymbol;
    this.tvPassengerTips = tvPassengerTips;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneTips = tvPhoneTips;
    this.tvUnbindAplus = tvUnbindAplus;
    this.tvUserHistory = tvUserHistory;
    this.tvUserName = tvUserName;
    this.tvUserScore = tvUserScore;
    this.tvUserScoreTips = tvUserScoreTips;
    this.tvVehicleColor = tvVehicleColor;
    this.tvVehicleEdit = tvVehicleEdit;
    this.tvVehicleLicenseRegisterDate = tvVehicleLicenseRegisterDate;
    this.tvVehicleModel = tvVehicleModel;
    this.tvVehicleOwner = tvVehicleOwner;
    this.tvVehiclePlateNum = tvVehiclePlateNum;
    this.tvVehicleTips = tvVehicleTips;
  }

  /**
   * Abstract so that the concrete binding can record the change and schedule a rebind. Writing
   * mAccountInfo directly does not set any dirty bit, so the views would not refresh.
   */
  public abstract void setAccountInfo(@Nullable AccountInfo accountInfo);

  @Nullable
  public AccountInfo getAccountInfo() {
    return mAccountInfo;
  }

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil, then delegates to the
   * four-argument form.
   */
  @NonNull
  public static ZebraxActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the account-info layout resource. With attachToRoot true, the new hierarchy is added
   * to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ZebraxActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ZebraxActivityAccountInfoBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_account_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is not attached anywhere and gets no layout
   * parameters from a container.
   */
  @NonNull
  public static ZebraxActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  public static ZebraxActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ZebraxActivityAccountInfoBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_account_info, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from this layout, using the default component.
   */
  public static ZebraxActivityAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from zebrax_activity_account_info. The layout id tells the base class which
   * concrete binding to build, and the cast depends on that.
   */
  public static ZebraxActivityAccountInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ZebraxActivityAccountInfoBinding)bind(component, view, R.layout.zebrax_activity_account_info);
  }
}
