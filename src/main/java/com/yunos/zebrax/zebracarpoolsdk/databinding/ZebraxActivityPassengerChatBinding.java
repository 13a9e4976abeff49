/*
 * Gives typed, non-null access to the twelve views of the zebrax_activity_passenger_chat layout.
 * These are the RecyclerView rvChatList, the SwipeRefreshLayout swipeChat, the EditText etContent,
 * the Button btnSend, the RecordButton btnAudio, three ImageViews and four LinearLayouts. The
 * concrete binding fills every field once through the protected constructor. The static inflate
 * and bind methods reach that binding through DataBindingUtil with the default component and this
 * layout's id. The layout declares no variables, so the binding holds views only.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ZebraxActivityPassengerChatBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    @NonNull
    public final com.yunos.zebrax.zebracarpoolsdk.ui.view.RecordButton btnAudio;

    @NonNull
    public final android.widget.Button btnSend;

    @NonNull
    public final android.widget.EditText etContent;

    @NonNull
    public final android.widget.ImageView ivAdd;

    @NonNull
    public final android.widget.ImageView ivAudio;

    @NonNull
    public final android.widget.ImageView ivEmo;

    @NonNull
    public final android.widget.LinearLayout llAdd;

    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final android.widget.LinearLayout llInputContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChatList;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeChat;

    /**
     * Parameters come in alphabetical order of field name, and a subclass must pass views in
     * exactly this order. Several share a type (three ImageViews and four LinearLayouts), so
     * swapping two of them still compiles but hands a field the wrong view.
     */
    protected ZebraxActivityPassengerChatBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout bottomLayout, com.yunos.zebrax.zebracarpoolsdk.ui.view.RecordButton btnAudio, android.widget.Button btnSend, android.widget.EditText etContent, android.widget.ImageView ivAdd, android.widget.ImageView ivAudio, android.widget.ImageView ivEmo, android.widget.LinearLayout llAdd, android.widget.LinearLayout llContent, android.widget.LinearLayout llInputContainer, androidx.recyclerview.widget.RecyclerView rvChatList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeChat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.btnAudio = btnAudio;
        this.btnSend = btnSend;
        this.etContent = etContent;
        this.ivAdd = ivAdd;
        this.ivAudio = ivAudio;
        this.ivEmo = ivEmo;
        this.llAdd = llAdd;
        this.llContent = llContent;
        this.llInputContainer = llInputContainer;
        this.rvChatList = rvChatList;
        this.swipeChat = swipeChat;
    }

    @NonNull
    public static ZebraxActivityPassengerChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters. With true, the inflated
        // view is also added to root.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_passenger_chat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityPassengerChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_passenger_chat, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityPassengerChatBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout. The layout id lets the cast succeed.
        return (ZebraxActivityPassengerChatBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_passenger_chat);
    }
}
