/*
 * Declares the typed views of one trip-message list item and the chat value shown in it, plus
 * static inflate and bind entry points for that layout. The avatar, nickname, last-message, time
 * and unread-count views are set once in the constructor. The IMChat value lives in mChat; a
 * concrete subclass supplies setChat, and getChat reads the field back.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.CircleImageView;

public abstract class ZebraxActivityTripMessageItemBinding extends ViewDataBinding {
  @Bindable
  public IMChat mChat;

  /**
   * A CircleImageView from the SDK's ui.view package, used for the avatar slot.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * View parameters come in alphabetical field order, and four of the five share the TextView
   * type, so a swapped argument would still compile.
   */
  public ZebraxActivityTripMessageItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivAvatar, TextView tvLastMessage, TextView tvNickName,
      TextView tvTime, TextView tvUnreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvLastMessage = tvLastMessage;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvUnreadCount = tvUnreadCount;
  }

  /**
   * Abstract: how a new chat is stored and pushed to the views is left to the concrete subclass.
   */
  public abstract void setChat(@Nullable IMChat chat);

  @Nullable
  public IMChat getChat() {
    // Returns the field directly, so the result is null when no chat has been assigned.
    return mChat;
  }

  @NonNull
  public static ZebraxActivityTripMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZebraxActivityTripMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil mapping this layout to this binding class; attachToRoot
    // true also adds the inflated item view to root.
    return (ZebraxActivityTripMessageItemBinding)DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_trip_message_item, root, attachToRoot, component);
  }

  @NonNull
  public static ZebraxActivityTripMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZebraxActivityTripMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with false leaves the item view detached, without the root element's layout
    // params applied.
    return (ZebraxActivityTripMessageItemBinding)DataBindingUtil.inflate(inflater, R.layout.zebrax_activity_trip_message_item, null, false, component);
  }

  public static ZebraxActivityTripMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZebraxActivityTripMessageItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view already inflated from this item layout; the cast
    // assumes the view came from it.
    return (ZebraxActivityTripMessageItemBinding)bind(component, view, R.layout.zebrax_activity_trip_message_item);
  }
}
