/*
 * Declares the typed fields of the evaluate tag layout (its root LinearLayout, a ConstraintLayout
 * container and the evaluate button) plus the static inflate and bind entry points. Every entry
 * point hands the layout id to DataBindingUtil, using the library's default component when none is
 * given, and casts the result to this type; ZebraxIncludeEvaluateTagBindingImpl supplies the views
 * from its mapped slot array.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;

public abstract class ZebraxIncludeEvaluateTagBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEvaluate;

  @NonNull
  public final LinearLayout llEvaluateTag;

  @NonNull
  public final ConstraintLayout llTagContainer;

  /**
   * Stores the three views in the order given; the implementing subclass passes slot 2 as
   * btnEvaluate, slot 0 (the root) as llEvaluateTag and slot 1 as llTagContainer.
   */
  public ZebraxIncludeEvaluateTagBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnEvaluate, LinearLayout llEvaluateTag,
      ConstraintLayout llTagContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEvaluate = btnEvaluate;
    this.llEvaluateTag = llEvaluateTag;
    this.llTagContainer = llTagContainer;
  }

  @NonNull
  public static ZebraxIncludeEvaluateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxIncludeEvaluateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ZebraxIncludeEvaluateTagBinding)DataBindingUtil.inflate(inflater, R.layout.zebrax_include_evaluate_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxIncludeEvaluateTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZebraxIncludeEvaluateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the inflated root is returned detached and the
    // caller must add it to a container.
    return (ZebraxIncludeEvaluateTagBinding)DataBindingUtil.inflate(inflater, R.layout.zebrax_include_evaluate_tag, null, false, component);
  }

  public static ZebraxIncludeEvaluateTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ZebraxIncludeEvaluateTagBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ZebraxIncludeEvaluateTagBinding)bind(component, view, R.layout.zebrax_include_evaluate_tag);
  }
}
