/*
 * Shows a message box with one trip chat entry followed by one entry per system chat, and opens
 * the matching chat screen when an entry is tapped. The list is rebuilt from ChatManager's current
 * state on each resume. It is also rebuilt whenever ChatManager reports a chat or system unread
 * change, through the listener added in onResume and removed in onPause. Entries carry a type
 * code, 0 for the trip chat and 2 for a system chat, which onItemClick uses to pick where to go.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityMessageCenterBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMMessage;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMUnreadInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.MessageBoxItem;
import com.yunos.zebrax.zebracarpoolsdk.presenter.adapter.MessageBoxAdapter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ChatManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.util.List;

/**
 * @desc: 消息中心，展示两种消息类型：系统消息、行程聊天
 */
public class MessageCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener, ChatManager.IUnreadInfoListener {

    /**
     * Holds the rows built by refreshData; it is created once in onCreate, then cleared and
     * refilled on each refresh.
     */
    public MessageBoxAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_message_center);
        setTitle("消息中心");
        adapter = new MessageBoxAdapter(this, R.layout.zebrax_activity_message_box_item);
        ((ZebraxActivityMessageCenterBinding) bindingView).messageBoxList.setAdapter(adapter);
        ((ZebraxActivityMessageCenterBinding) bindingView).messageBoxList.setOnItemClickListener(this);
        showContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is filled before the listener is added; any change reported after registration
        // triggers another full rebuild.
        refreshData();
        ChatManager.getInstance().addUnreadInfoListener(this);
    }

    private void refreshData() {
        // The rebuild is posted to the main looper, so listener callbacks from any thread only
        // change the adapter on the main thread. The rows are read when the runnable runs, so the
        // latest ChatManager state is used.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps each refresh from appending duplicates; with two system
                // chats, for example, the list is rebuilt to exactly three rows.
                if (!adapter.isEmpty()) {
                    adapter.clear();
                }

                // The trip chat row is always added. Its text and time come from the last chat
                // message, and its unread flag and count come from the total chat unread info.
                IMMessage lastChatMessage = ChatManager.getInstance().getmLastChatMessage();
                MessageBoxItem chatMessageBoxItem = new MessageBoxItem(R.mipmap.ic_notice_chat, "行程会话",
                        lastChatMessage.getAbstractContent(), lastChatMessage.getFriendlyTime());
                chatMessageBoxItem.setUnread(ChatManager.getInstance().getTotalChatUnreadInfo().isUnread());
                chatMessageBoxItem.setCount(ChatManager.getInstance().getTotalChatUnreadInfo().getCount());
                chatMessageBoxItem.setType(0);
                adapter.add(chatMessageBoxItem);
                // Each system chat adds a row with its BMA info name and logo, its latest message
                // and its own unread info. The row keeps the chat id so the chat can be opened.
                for (IMChat systemMessage : ChatManager.getInstance().getSystemMessageList()) {
                    IMMessage lastMessage = systemMessage.getLatest();
                    MessageBoxItem systemMessageBoxItem = new MessageBoxItem(R.mipmap.ic_notice_system,
                            systemMessage.getBmaInfo().getName(), lastMessage.getAbstractContent(),
                            lastMessage.getFriendlyTime());
                    systemMessageBoxItem.setIconUrl(systemMessage.getBmaInfo().getLogo());
                    systemMessageBoxItem.setChatId(systemMessage.getChatId());
                    IMUnreadInfo unreadInfo = systemMessage.getUnreadInfo();
                    systemMessageBoxItem.setUnread(unreadInfo.isUnread());
                    systemMessageBoxItem.setCount(unreadInfo.getCount());
                    systemMessageBoxItem.setType(2);
                    adapter.add(systemMessageBoxItem);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPause() {
        // Removing the listener stops refreshes while the screen is not in front; onResume
        // rebuilds the list when it returns.
        ChatManager.getInstance().deleteUnreadInfoListener(this);
        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Repeated quick taps are dropped, so one tap opens one screen.
        if (Util.isFastClick(view)) {
            return;
        }
        MessageBoxItem item = (MessageBoxItem) parent.getAdapter().getItem(position);
        // Type 0 opens the trip message list and type 2 opens a single system chat. Both checks
        // run, but an item has only one type.
        if (item.getType() == 0) {
            TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "schedulesession", 0, null);
            Intent intent = new Intent(this, TripMessageListActivity.class);
            startActivity(intent);
        }
        if (item.getType() == 2) {
            TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "systemnotification", 0, null);
            List<IMChat> messageList = ChatManager.getInstance().getSystemMessageList();
            // Guards against the system chat list having emptied since the row was built.
            if (messageList == null || messageList.isEmpty()) {
                ToastUtil.showToast("暂无任何系统消息");
                return;
            }

            Intent intent = new Intent(this, MessageChatActivity.class);
            intent.putExtra("chatId", item.getChatId());
            // MessageChatActivity checks for the system extra to enter system mode; the row's chat
            // id and name go with it as the chat to show and the title.
            intent.putExtra("system", true);
            intent.putExtra("nickName", item.getBoxName());
            startActivity(intent);
        }
    }

    @Override
    public void onChatInfoChanged(IMUnreadInfo pInfo) {
        refreshData();
    }

    /**
     * Does nothing; the trip row's total unread only changes on screen when a chat or system
     * change, or onResume, rebuilds the list.
     */
    @Override
    public void onTotalInfoChanged(IMUnreadInfo pInfo) {

    }

    @Override
    public void onSystemInfoChanged(IMUnreadInfo pInfo) {
        refreshData();
    }
}
