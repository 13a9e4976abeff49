/*
 * Shows the list of chat sessions. The constructor builds a TripMessageAdapter with the message
 * item layout and attaches it to the list view. Each chat-info change reported through
 * ChatManager.IUnreadInfoListener reloads the adapter from ChatManager.getChatList(), while total
 * and system unread changes leave the list as it is.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import android.content.Context;
import android.os.Handler;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityTripMessageListBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMUnreadInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.adapter.TripMessageAdapter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ChatManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.ITripMessageListActivity;

public class TripMessageListPresenter implements ChatManager.IUnreadInfoListener {
    public static final String TAG = "TripMessageListPresenter";
    public Context context;
    public ZebraxActivityTripMessageListBinding mBbinding;
    public TripMessageAdapter mAdapter;
    public ITripMessageListActivity passengerChatActivity;

    public TripMessageListPresenter(ITripMessageListActivity chatActivity, ZebraxActivityTripMessageListBinding mBbinding) {

        this.mBbinding = mBbinding;
        this.passengerChatActivity = chatActivity;
        this.context = passengerChatActivity.getContext();

        mAdapter = new TripMessageAdapter(chatActivity.getContext(), R.layout.zebrax_activity_trip_message_item);

        mBbinding.tripMessageList.setAdapter(mAdapter);

    }

    /**
     * 在主线程用会话列表刷新适配器
     */
    public void refreshList() {
        // Posting to the main looper keeps adapter changes on the UI thread, whatever thread
        // delivers the callback. clear followed by addAll replaces the contents rather than
        // appending to them.
        Handler mainHandler = new Handler(context.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.clear();
                mAdapter.addAll(ChatManager.getInstance().getChatList());
            }
        });
    }

    @Override
    public void onTotalInfoChanged(IMUnreadInfo totalChatList) {


    }

    @Override
    public void onChatInfoChanged(final IMUnreadInfo imUnreadInfo) {
        refreshList();
    }

    @Override
    public void onSystemInfoChanged(IMUnreadInfo imUnreadInfo) {
    }

}
