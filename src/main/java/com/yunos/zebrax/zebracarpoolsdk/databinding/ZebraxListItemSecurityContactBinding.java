/*
 * Typed holder for the security-contact list row: it keeps two ImageViews and two TextViews from
 * that layout, plus the EmergencyContact bound to them. Every inflate and bind overload resolves
 * to the library with the zebrax_list_item_security_contact layout. Each uses the default
 * DataBindingComponent when the caller passes none and casts the result to this type.
 * setEmergencyContact is left to the concrete subclass, which stores the contact in
 * mEmergencyContact and queues a rebind. getEmergencyContact returns that field as is, so it is
 * null before any contact is set.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.model.user.EmergencyContact;

public abstract class ZebraxListItemSecurityContactBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContactUser;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Public, so it can be assigned directly, but only setEmergencyContact also marks the binding
   * dirty and queues a view update.
   */
  public EmergencyContact mEmergencyContact;

  /**
   * Receives views already found in the inflated layout; _localFieldCount is passed to
   * ViewDataBinding as is.
   */
  public ZebraxListItemSecurityContactBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivContactUser, ImageView ivEdit, TextView tvName,
      TextView tvPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContactUser = ivContactUser;
    this.ivEdit = ivEdit;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  /**
   * Implementations write the contact's name and phone into tvName and tvPhoneNumber on the next
   * rebind; null is accepted and leaves both texts null.
   */
  public abstract void setEmergencyContact(@Nullable EmergencyContact emergencyContact);

  @Nullable
  public EmergencyContact getEmergencyContact() {
    return mEmergencyContact;
  }

  @NonNull
  public static ZebraxListItemSecurityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxListItemSecurityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root and attachToRoot act as in LayoutInflater: true adds the row to root, and false only
    // uses root for layout parameters.
    return (ZebraxListItemSecurityContactBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_list_item_security_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxListItemSecurityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxListItemSecurityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the row is created detached and its root layout parameters are not
    // applied.
    return (ZebraxListItemSecurityContactBinding) DataBindingUtil.inflate(inflater, R.layout.zebrax_list_item_security_contact, null, false, component);
  }

  @NonNull
  public static ZebraxListItemSecurityContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxListItemSecurityContactBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout; the cast relies on the view coming from it.
    return (ZebraxListItemSecurityContactBinding)bind(component, view, R.layout.zebrax_list_item_security_contact);
  }
}
