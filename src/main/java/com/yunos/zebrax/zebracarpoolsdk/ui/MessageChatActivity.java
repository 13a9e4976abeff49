/*
 * Runs one chat screen in one of two modes chosen in onCreate. A trip chat with a user gets text,
 * emoji, add and voice input, while a system message chat has its input area hidden. The mode,
 * user id, chat id and avatar URL go into a PassengerChatPresenter, which is added as a
 * ChatManager message listener in onResume and removed in onPause. Messages are sent through the
 * presenter from the send button and from the record button's finish callback.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityPassengerChatBinding;
import com.yunos.zebrax.zebracarpoolsdk.presenter.PassengerChatPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ChatManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.MediaManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.IPassengerChatActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.RecordButton;
import com.yunos.zebrax.zebracarpoolsdk.utils.ChatUiHelper;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.io.File;

/**
 * @desc: 私人聊天界面，包含“行程会话”和“系统消息”
 */

public class MessageChatActivity extends BaseActivity implements IPassengerChatActivity {

    public static final String TAG = "MessageChatActivity";
    /**
     * Same object as the base class's bindingView, cast once to reach the chat layout's views.
     */
    public ZebraxActivityPassengerChatBinding mBinding;
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;
    public static final int REQUEST_CODE_FILE = 2222;
    public PassengerChatPresenter presenter;
    public int type = 0;   // 0 需要乘客自己输入，2 为系统消息

    public String userId = "";
    public String avatarUrl = "";
    public String chatId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_passenger_chat);
        mBinding = (ZebraxActivityPassengerChatBinding) bindingView;
        // Only the presence of the system extra matters, not its value; MessageCenterActivity sets
        // it for system chats.
        if (getIntent().hasExtra("system")) {
            chatId = getIntent().getStringExtra("chatId");
            userId = "XXXXXXXXXXXXXXXXXXXX";
            avatarUrl = "";
            type = 2;
        }else {
            type = 0;
            // A trip chat is identified by the caller's userId and avatarUrl extras and starts
            // with an empty chat id.
            userId = getIntent().getStringExtra("userId");
            chatId="";
            avatarUrl=getIntent().getStringExtra("avatarUrl");
        }
        // The presenter is built before initContent because the send and record listeners set up
        // there call into it.
        presenter = new PassengerChatPresenter(this, mBinding, type, userId, chatId, avatarUrl);
        // The title comes from the nickName extra in both modes.
        setTitle(getIntent().getStringExtra("nickName"));
        initContent(type);
        showContentView();

    }

    @Override
    public void onResume() {
        super.onResume();
        ChatManager.getInstance().addMessageListener(presenter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On leaving, any voice playback is stopped and the media player released, and the
        // listener is removed so no messages reach the presenter while paused.
        MediaManager.stop();
        MediaManager.release();
        ChatManager.getInstance().deleteMessageListener(presenter);
    }

    public void initContent(int type) {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mBinding.rvChatList.setLayoutManager(manager);
        // Any type other than 0, such as 2 for system messages, gets the reduced system UI.
        if (type == 0) {
            initChatUi();
        }else {
            initSystemMessageUi();
        }
    }

    /**
     * 与聊天相关的ui
     */
    private void initChatUi() {
        final ChatUiHelper mUiHelper = ChatUiHelper.with(this);
        // Binds the content, send, input, emoji, add and audio views to the helper, which is used
        // below to hide the bottom panel and soft input.
        mUiHelper.bindContentLayout(mBinding.llContent)
                .bindttToSendButton(mBinding.btnSend)
                .bindEditText(mBinding.etContent)
                .bindBottomLayout(mBinding.bottomLayout)
                .bindAddLayout(mBinding.llAdd)
                .bindToAddButton(mBinding.ivAdd)
                .bindToEmojiButton(mBinding.ivEmo)
                .bindAudioBtn(mBinding.btnAudio)
                .bindAudioIv(mBinding.ivAudio);
        mBinding.rvChatList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int bottom, int i4, int i5, int i6, final int oldBottom) {
                // A smaller bottom than before means the list got shorter, as when the keyboard or
                // bottom panel opens. The scroll is posted so it runs after the new layout, and it
                // is skipped for an empty adapter, where position -1 would be invalid.
                if (bottom < oldBottom) {
                    mBinding.rvChatList.post(new Runnable() {
                        @Override
                        public void run() {
                            RecyclerView.Adapter adapter = mBinding.rvChatList.getAdapter();
                            if (adapter.getItemCount() > 0) {
                                mBinding.rvChatList.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
        mBinding.rvChatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list closes the panel and keyboard and resets the emoji button
                // icon; returning false lets the list still handle the touch for scrolling.
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                mBinding.etContent.clearFocus();
                mBinding.ivEmo.setImageResource(R.mipmap.btn_emoji);
                return false;
            }
        });
        // 录音结束后发送语音消息
        mBinding.btnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int time) {
                LogUtil.d(TAG, "录音结束回调");
                File file = new File(audioPath);
                // A voice message is sent only if a file exists at the reported path; the recorded
                // time is passed along with it.
                if (file.exists()) {
                    presenter.sendAudioMessage(audioPath, time);
                }
            }
        });

        mBinding.btnSend.setOnClickListener(mClickListener);
    }

    /**
     * 系统消息特定ui,与系统消息无关的ui全部隐藏
     */
    private void initSystemMessageUi() {
        // Only the content layout is bound in system mode, and the whole input container is
        // hidden, so nothing can be sent.
        ChatUiHelper.with(this)
                .bindContentLayout(mBinding.llContent);
        mBinding.llInputContainer.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Only the send button is handled: the edit text's current text is sent and the field is then
     * cleared. The listener reads presenter and mBinding only when clicked, after onCreate has set
     * them.
     */
    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.btn_send) {//用户点击发送按钮
                presenter.sendTextMsg(mBinding.etContent.getText().toString());
                mBinding.etContent.setText("");
            }
        }
    };

}
