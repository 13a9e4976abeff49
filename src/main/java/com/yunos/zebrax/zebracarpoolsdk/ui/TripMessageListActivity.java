/*
 * Lists trip chat conversations and opens a chat with the tapped peer. TripMessageListPresenter
 * fills the list through the shared binding and refreshes it on each start. Between onStart and
 * onStop it is also registered with ChatManager as an unread-info listener.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityTripMessageListBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat;
import com.yunos.zebrax.zebracarpoolsdk.presenter.TripMessageListPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ChatManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.ITripMessageListActivity;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

public class TripMessageListActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, ITripMessageListActivity {

    public static final String TAG = "TripMessageListActivity";
    public ZebraxActivityTripMessageListBinding binding;
    /**
     * Created in onCreate with this activity and its binding; onStart and onStop depend on it
     * being non-null.
     */
    public TripMessageListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_trip_message_list);
        this.setTitle("行程对话");
        binding = (ZebraxActivityTripMessageListBinding)bindingView;
        presenter = new TripMessageListPresenter(this, binding);
        binding.tripMessageList.setOnItemClickListener(this);
        showContentView();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.refreshList();
        // The listener is added after the refresh and removed in onStop, so the presenter gets
        // unread updates only while the screen is started; each onStart adds it again.
        ChatManager.getInstance().addUnreadInfoListener(presenter);
    }

    @Override
    public void onStop() {
        ChatManager.getInstance().deleteUnreadInfoListener(presenter);
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When Util.isFastClick returns true for this view, the click is dropped and nothing
        // opens.
        if (Util.isFastClick(view)) {
            return;
        }
        // Assumes the list adapter's items are IMChat objects; the peer's uid, nickname and avatar
        // URL go out as the "userId", "nickName" and "avatarUrl" extras.
        IMChat imChat = (IMChat)parent.getAdapter().getItem(position);
        Intent intent = new Intent(TripMessageListActivity.this, MessageChatActivity.class);
        intent.putExtra("userId", imChat.getPeerInfo().getUid());
        intent.putExtra("nickName", imChat.getPeerInfo().getNickName());
        intent.putExtra("avatarUrl", imChat.getPeerInfo().getAvatarUrl());
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
