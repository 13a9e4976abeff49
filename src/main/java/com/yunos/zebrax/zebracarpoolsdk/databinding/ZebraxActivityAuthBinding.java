/*
 * Gives typed access to the views of the auth step layout: a next button, step labels, a line
 * between them and two licence containers. It also provides static factories that inflate the
 * layout or bind an existing view through DataBindingUtil. There is no bindable variable, so after
 * inflate or bind the caller works with the views directly.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public abstract class ZebraxActivityAuthBinding extends ViewDataBinding {
  @NonNull
  public final Button authNext;

  @NonNull
  public final TextView authStepDriver;

  /**
   * authStepLine and both container fields are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View authStepLine;

  @NonNull
  public final TextView authStepVehicle;

  @NonNull
  public final View driverLicenseContainer;

  @NonNull
  public final View vehicleLicenseContainer;

  /**
   * Stores each view as received. The caller passes them in field order after finding them in the
   * inflated hierarchy.
   */
  public ZebraxActivityAuthBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button authNext, TextView authStepDriver, View authStepLine, TextView authStepVehicle,
      View driverLicenseContainer, View vehicleLicenseContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authNext = authNext;
    this.authStepDriver = authStepDriver;
    this.authStepLine = authStepLine;
    this.authStepVehicle = authStepVehicle;
    this.driverLicenseContainer = driverLicenseContainer;
    this.vehicleLicenseContainer = vehicleLicenseContainer;
  }

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil, then delegates to the
   * four-argument form.
   */
  @NonNull
  public static ZebraxActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the new hierarchy.
   */
  @NonNull
  public static ZebraxActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ZebraxActivityAuthBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent and no attachment.
   */
  @NonNull
  public static ZebraxActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ZebraxActivityAuthBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_auth, null, false, component);
  }

  public static ZebraxActivityAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from zebrax_activity_auth for the cast to hold.
   */
  public static ZebraxActivityAuthBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ZebraxActivityAuthBinding)bind(component, view, R.layout.zebrax_activity_auth);
  }
}
