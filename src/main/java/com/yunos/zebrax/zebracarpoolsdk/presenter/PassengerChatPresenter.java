/*
 * Runs a chat screen. It loads a chat's history into a ChatAdapter list, sends text, audio and
 * locally added media messages, and applies the new messages, error receipts and read receipts
 * that arrive through ChatManager's listener interface. The constructor reads the current user's
 * id and avatar, wires the adapter and pull-to-refresh, then calls initChatSession. That method
 * either uses the given chatId (type 2) or asks ChatManager for one before the first fetch.
 * fetchMessage stores chatId and readPoint, which later sends, receipts and message conversion all
 * read. Adapter changes made from callbacks are posted to a Handler on the main looper. Send
 * status is found by msgId, and read marks compare each seqId with readPoint.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.FetchMessageCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetChatIdCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.SendMessageCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityPassengerChatBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.ActionCardMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.AudioMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.ErrorReceiptData;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.FileMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMMessage;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.ImageMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.Message;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.MessageReceiptData;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.MsgSendStatus;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.MsgType;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.TagText;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.TextMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.VideoMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.presenter.adapter.ChatAdapter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ChatManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.MediaManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.WebViewActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.IPassengerChatActivity;
import com.yunos.zebrax.zebracarpoolsdk.utils.FileUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.FileUtils;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Acts as the SwipeRefreshLayout listener, where a pull loads older messages, and as ChatManager's
 * listener for new messages, error receipts and read receipts.
 */
public class PassengerChatPresenter implements SwipeRefreshLayout.OnRefreshListener, ChatManager.INewMessageListener {
    public static final String TAG = "PassengerChatPresenter";
    public ZebraxActivityPassengerChatBinding mBbinding;
    public ChatAdapter mAdapter;
    /**
     * Id of the other party; passed to startChat and stamped as targetId on every outgoing
     * message.
     */
    public String mTargetId;
    /**
     * Starts as the constructor argument and is replaced when fetchMessage runs; sends and receipt
     * filters use whatever value it holds at that moment.
     */
    public String chatId;
    public Context mContext;
    /**
     * Value 2 marks the system chat room: startChat is skipped and every fetched message is forced
     * to MsgType.SYSTEM.
     */
    public int type;
    public String mSenderId;
    public IPassengerChatActivity passengerChatActivity;
    public String myAvatarUrl;
    public String hisAvatarUrl;
    /**
     * Sequence-id threshold for read marks: a message whose seqId is less than or equal to it
     * counts as read.
     */
    public long readPoint=0;

    /**
     * AccountManager must already hold account info with user info, because the uid and avatar URL
     * are read from it here without null checks.
     */
    public PassengerChatPresenter(IPassengerChatActivity mActivity, ZebraxActivityPassengerChatBinding mBbinding, int type, String targetId, String chatId, String hisAvatarUrl) {
        this.mBbinding = mBbinding;
        this.passengerChatActivity = mActivity;
        this.type = type;
        this.mTargetId = targetId;
        this.chatId = chatId;
        this.hisAvatarUrl = hisAvatarUrl;
        mContext = mActivity.getContext();
        mSenderId = AccountManager.getInstance().getAccountInfo().getUserInfo().getUid();
        myAvatarUrl = AccountManager.getInstance().getAccountInfo().getUserInfo().getAvatarUrl();

        mAdapter = new ChatAdapter(PassengerChatPresenter.this, mActivity.getContext(), new ArrayList<>());
        mBbinding.rvChatList.setAdapter(mAdapter);
        mBbinding.swipeChat.setOnRefreshListener(this);
        // One listener handles two child views: the audio bubble starts playback, and the message
        // container opens an action card in WebViewActivity.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //播放语音
                if (view.getId() == R.id.rlAudio) {
                    ImageView ivAudio = view.findViewById(R.id.ivAudio);
                    // Picks the right-hand animation for the user's own bubbles and the left-hand
                    // one for the other party's.
                    final boolean isSelf = mAdapter.getItem(position).isSelf();
                    // Resets MediaManager before each new playback, so a tap on another bubble
                    // does not stack a second player.
                    MediaManager.reset();
                    if (isSelf) {
                        ivAudio.setBackgroundResource(R.drawable.zebrax_audio_animation_right_list);
                    } else {
                        ivAudio.setBackgroundResource(R.drawable.zebrax_audio_animation_left_list);
                    }
                    // The cast holds only while the drawables set above are animation lists.
                    AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                    animation.start();
                    AudioMsgBody audioMsg = (AudioMsgBody) mAdapter.getData().get(position).getBody();
                    // The local recording is preferred over the remote URL, so a message sent from
                    // this device plays from disk.
                    String path = !TextUtils.isEmpty(audioMsg.getLocalPath()) ? audioMsg.getLocalPath() : audioMsg.getUrl();
                    if (TextUtils.isEmpty(path)) {
                        ToastUtil.showToast("语音文件已失效");
                    } else {
                        MediaManager.playSound(mActivity.getContext(), path, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (isSelf) {
                                    // On completion a static frame replaces the animation, and the
                                    // player is released.
                                    ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                                } else {
                                    ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                                }
                                MediaManager.release();
                            }
                        });
                    }
                }
                //点击
                if (view.getId() == R.id.llMessageContainer) {
                    // Assumes the tapped item has an ActionCardMsgBody. The URL comes from the
                    // first action of the first button, so an empty buttons or actions list
                    // throws.
                    ActionCardMsgBody body = (ActionCardMsgBody) mAdapter.getItem(position).getBody();
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", body.getTitle());
                    intent.putExtra("url", body.getButtons().get(0).getActions().get(0).getUrl());
                    mContext.startActivity(intent);
                }
            }
        });
        initChatSession();
    }

    /**
     * A system room (type 2) fetches at once with readPoint 0, so only messages with seqId 0 or
     * lower come in marked read. Any other type first gets a chatId and read point from
     * ChatManager.startChat.
     */
    public void initChatSession() {
        if (type == 2) { //系统聊天室
            fetchMessage(chatId, 0L);
        } else {
            ChatManager.getInstance().startChat(mTargetId, new GetChatIdCallback() {
                @Override
                public void onGetChatId(String chatId,  long readPoint) {
                    fetchMessage(chatId,readPoint);
                }

                @Override
                public void onError(int code, String msg) {
                    // On failure no fetch is made, and the list stays empty.
                    ToastUtil.showErrorToast("建立会话失败", code, msg);
                }
            });
        }
    }

    /**
     * Both fields are stored before the fetch because getReceivedMessage compares each seqId
     * against readPoint while it converts the page.
     */
    private void fetchMessage(String chatId,long readPoint) {
        this.chatId = chatId;
        this.readPoint = readPoint;
        /**
         * 拉取消息
         */
        ChatManager.getInstance().fetchMessage(chatId, 10, true, type, new FetchMessageCallback() {
            @Override
            public void onFetchMessage(List<IMMessage> msgs) {
                List<Message> messageList = new ArrayList<>();
                for (int i = 0; i < msgs.size(); i++) {
                    Message message = getReceivedMessage(msgs.get(i));
                    if (type == 2) {
                        message.setMsgType(MsgType.SYSTEM);
                    }
                    messageList.add(message);
                }
                // Conversion runs in the callback, but the adapter is only touched in the runnable
                // posted to the main looper.
                new Handler(passengerChatActivity.getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.addData(messageList);
                        // Scrolls to the newest message, the last item after the append.
                        mBbinding.rvChatList.scrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });
            }

            // Fetch errors are ignored, so the list keeps whatever it already shows.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Adds an optimistic SENDING bubble, then sends. The callbacks find the bubble again by its
     * UUID msgId to set SENT or FAILED.
     */
    public void sendTextMsg(String text) {
        Message messgae = getBaseSendMessage(MsgType.TEXT);
        TextMsgBody body = new TextMsgBody();
        body.setMessage(text);
        messgae.setBody(body);
        new Handler(passengerChatActivity.getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mAdapter.addData(messgae);
                mBbinding.rvChatList.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
        ChatManager.getInstance().sendMessage(chatId, messgae, new SendMessageCallback() {
            @Override
            public void onSendMessage(boolean succeeded) {
                if (succeeded) {
                    setSendMessageState(messgae.getMsgId(), MsgSendStatus.SENT);
                } else {
                    ToastUtil.showToast("发送失败");
                    setSendMessageState(messgae.getMsgId(), MsgSendStatus.FAILED);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showErrorToast("发送失败", code, msg);
                setSendMessageState(messgae.getMsgId(), MsgSendStatus.FAILED);
            }
        });
    }

    /**
     * 设置消息状态
     *
     * @param msgId
     */
    private void setSendMessageState(String msgId, MsgSendStatus state) {
        // Updates every list entry whose msgId matches, so duplicates of one id all get the same
        // status.
        List<Message> collect = StreamSupport.stream(mAdapter.getData()).filter(e -> e.getMsgId().equals(msgId)).collect(Collectors.toList());

        for (Message message : collect) {
            message.setSentStatus(state);
        }
        // Only the redraw is posted to the main looper; the status fields change on the calling
        // thread.
        new Handler(passengerChatActivity.getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * 设置消息已读
     *
     * @param seqId
     */
    private void setSendMessageRead(String seqId) {
        // The read point arrives as a string; a non-numeric value makes Long.parseLong throw.
        Long seqIdLong=Long.parseLong(seqId);
        // Marks read up to and including the threshold. For example, with a receipt of 12, a SENT
        // message with seqId 10 becomes read, while seqId 15 is left alone.
        List<Message> collect = StreamSupport.stream(mAdapter.getData()).filter(e -> e.getSeqId() <= seqIdLong).collect(Collectors.toList());
        for (Message message : collect) {
            // Messages still SENDING or FAILED keep their read flag even when their seqId is below
            // the threshold.
            if (message.getSentStatus()==MsgSendStatus.SENT ) {
                message.setRead(true);
            }

        }
        new Handler(passengerChatActivity.getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    
    //发送图片
    public void sendImageMessage(LocalMedia localMedia) {
        // Uses the compressed path as the thumbnail. The adapter is changed directly, so this must
        // be called on the main thread.
        Message messgae = getBaseSendMessage(MsgType.IMAGE);
        ImageMsgBody body = new ImageMsgBody();
        body.setThumbUrl(localMedia.getCompressPath());
        messgae.setBody(body);
        mAdapter.addData(messgae);
        // The status goes from SENDING to SENT through updateMsg's delayed step; no send call is
        // made in this method.
        updateMsg(messgae);

    }

    //发送视频
    public void sendVedioMessage(LocalMedia localMedia) {
        Message messgae = getBaseSendMessage(MsgType.VIDEO);
        String srcPath = localMedia.getPath();
        // Grabs one frame of the chosen video to serve as its thumbnail.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(srcPath);
        Bitmap bitmap = media.getFrameAtTime();
        try {
            media.release();
        } catch (Exception ignored) {
        }
        // Names the file after the current time in milliseconds and puts it in the external
        // storage root.
        String path = System.currentTimeMillis() + ".jpg";
        String bitmapPath = Environment.getExternalStorageDirectory() + "/" + path;
        File file = new File(bitmapPath);
        try {
            // A file left over with the same name is removed before it is rewritten.
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream fileOut = new FileOutputStream(file)) {
                // Writes PNG data even though the name ends in .jpg; Bitmap.compress ignores the
                // quality value for PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOut);
                fileOut.flush();
            }
        } catch (Exception e) {
            LogUtil.d("视频缩略图路径获取失败：" + e.toString());
            e.printStackTrace();
        }
        VideoMsgBody video = new VideoMsgBody();
        video.setThumbnailPath(bitmapPath);
        messgae.setBody(video);
        mAdapter.addData(messgae);
        updateMsg(messgae);
    }

    //发送文件
    public void sendFileMessage(String fileTitle, String fileType, String filePath) {
        // The body holds the local path and the byte length from FileUtils.getFileLength.
        Message messgae = getBaseSendMessage(MsgType.FILE);
        FileMsgBody body = new FileMsgBody();
        body.setLocalPath(filePath);
        body.setSize(FileUtils.getFileLength(filePath));
        messgae.setBody(body);
        mAdapter.addData(messgae);
        updateMsg(messgae);
    }

    //发送语音信息，localPath为语音录制的绝对地址
    public void sendAudioMessage(String localPath, int duration) {
        // Recording is uploaded first and only then sent as a message. With no upload URL from
        // ChatManager, the bubble is shown as FAILED and nothing goes out.
        Message messgae = getBaseSendMessage(MsgType.AUDIO);
        AudioMsgBody body = new AudioMsgBody();
        body.setLocalPath(localPath);
        String audioUrl = ChatManager.getInstance().getUploadFileUrls();
        if (!TextUtils.isEmpty(audioUrl)) {
            body.setUrl(audioUrl);
        } else {
            body.setUrl(null);
            messgae.setSentStatus(MsgSendStatus.FAILED);
        }

        body.setDuration(duration);
        messgae.setBody(body);
        // The bubble is added through a main-looper post, while the upload starts at once on the
        // calling thread.
        new Handler(passengerChatActivity.getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mAdapter.addData(messgae);
                mBbinding.rvChatList.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
        if (!TextUtils.isEmpty(audioUrl)) {
            // Uploads the raw recording bytes as application/octet-stream to the URL that was also
            // stored in the body.
            FileUtil.uploadFileAsync(audioUrl, localPath, "application/octet-stream", new FileUtil.FileAPICallback() {
                @Override
                public void onFail(String msg) {
                    ToastUtil.showToast("发送失败");
                    setSendMessageState(messgae.getMsgId(), MsgSendStatus.FAILED);
                }

                @Override
                public void onSuccess(int statusCode, String response) {

                    // Sends only after a successful upload, so the receiver's URL points at data
                    // that exists.
                    ChatManager.getInstance().sendMessage(chatId, messgae, new SendMessageCallback() {
                        @Override
                        public void onSendMessage(boolean succeeded) {
                            if (succeeded) {
                                setSendMessageState(messgae.getMsgId(), MsgSendStatus.SENT);
                            } else {
                                ToastUtil.showToast("发送失败");
                                setSendMessageState(messgae.getMsgId(), MsgSendStatus.FAILED);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtil.showErrorToast("发送失败", code, msg);
                            setSendMessageState(messgae.getMsgId(), MsgSendStatus.FAILED);
                        }
                    });


                }
            });
        }
    }
    
    /**
     * Builds a self-sent message that is unread and SENDING. The random UUID msgId is the key that
     * later status updates and error receipts match on.
     */
    private Message getBaseSendMessage(MsgType msgType) {
        Message message = new Message();
        // Uses the chatId held now, so a message built before startChat returns carries the
        // constructor's value.
        message.setChatId(chatId);
        message.setMsgId(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        //自己的消息
        message.setSelf(true);
        //未读
        message.setRead(false);
        //发送中
        message.setSentStatus(MsgSendStatus.SENDING);
        message.setMsgType(msgType);
        return message;
    }

    /**
     * Scrolls to the end at once and, 2000 ms later, sets the message to SENT.
     */
    private void updateMsg(final Message mMessgae) {
        mBbinding.rvChatList.scrollToPosition(mAdapter.getItemCount() - 1);
        // new Handler() binds to the calling thread's Looper, so the caller must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setSendMessageState(mMessgae.getMsgId(), MsgSendStatus.SENT);
            }
        }, 2000);
    }

    /**
     * Pull-to-refresh loads older messages for the current chatId and type and puts them at the
     * top of the list.
     */
    @Override
    public void onRefresh() {
        ChatManager.getInstance().fetchMessage(chatId, 10, false, type, new FetchMessageCallback() {
            @Override
            public void onFetchMessage(List<IMMessage> msgs) {
                List<Message> messageList = new ArrayList<>();
                for (int i = 0; i < msgs.size(); i++) {
                    Message message = getReceivedMessage(msgs.get(i));
                    if (type == 2) {
                        message.setMsgType(MsgType.SYSTEM);
                    }
                    messageList.add(message);
                }
                new Handler(passengerChatActivity.getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty page leaves the list alone. Otherwise, for example with 10
                        // older messages, they go in at index 0 and the view scrolls to index 9,
                        // the newest of them.
                        if (messageList.size() > 0) {
                            mAdapter.addData(0, messageList);
                            mBbinding.rvChatList.scrollToPosition(messageList.size() - 1);
                        }
                        // The spinner is stopped whether or not anything arrived; the error path
                        // below does the same.
                        mBbinding.swipeChat.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                mBbinding.swipeChat.setRefreshing(false);
            }
        });
    }

    @Override
    public void onGetNewMessage(IMMessage message) {
        if (message.getChatId().equals(chatId)) {
            List<Message> collect = StreamSupport.stream(mAdapter.getData()).filter(e -> e.getMsgId().equals(message.getMsgId())).collect(Collectors.toList());
            if (collect.isEmpty()) {
                new Handler(passengerChatActivity.getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.addData(getReceivedMessage(message));
                        mBbinding.rvChatList.scrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });
            }
            // Only messages from the other party advance the read mark, and the mark is reported
            // up to that message's seqId.
            if(!message.isSelf()) {
                ChatManager.getInstance().setReadAll(chatId, message.getSeqId(), 0);
            }
        }
    }

    @Override
    public void onErrorReceipt(ErrorReceiptData data) {
        if (data.getChatId().equals(chatId)) {
            if(data.getChatId().equals(chatId)) {
                ToastUtil.showToast(data.getUserMessage());
            }
            setSendMessageState(data.getRequestId(), MsgSendStatus.FAILED);
        }
    }

    @Override
    public void onMessageReceipt(MessageReceiptData data) {
        // 已读回执
        if(data.getChatId().equals(chatId)) {
            if (chatId.equals(data.getChatId())) {
                readPoint = Long.parseLong(data.getReadPoint());
                setSendMessageRead(data.getReadPoint());
            }
        }
    }

    /**
     * Copies the shared fields and parses seqId as a long, which throws on a non-numeric string.
     * The user's own messages come in as SENT.
     */
    private Message getReceivedMessage(IMMessage msg) {
        Message audioMessgae = new Message();
        audioMessgae.setChatId(msg.getChatId());
        audioMessgae.setSelf(msg.isSelf());
        audioMessgae.setSenderId(msg.getSender());
        audioMessgae.setMsgId(msg.getMsgId());
        audioMessgae.setSentTime(msg.getClientTimestamp());
        audioMessgae.setSeqId(Long.parseLong(msg.getSeqId()));
        if (msg.isSelf()) {
            audioMessgae.setSentStatus(MsgSendStatus.SENT);
        }
        //判断是否已读
        if(Long.parseLong(msg.getSeqId())<=readPoint){
            audioMessgae.setRead(true);
        }else{
            audioMessgae.setRead(false);
        }

        // Only TEXT, ACTIONCARD and AUDIO get a type and body here; any other type returns with
        // neither set.
        MsgType type = MsgType.parseType(msg.getType());
        if (MsgType.TEXT == type) {
            TextMsgBody body = new TextMsgBody();
            audioMessgae.setMsgType(MsgType.TEXT);
            body.setMessage(msg.getContent());
            audioMessgae.setBody(body);
        } else if (MsgType.ACTIONCARD == type) {
            audioMessgae.setMsgType(MsgType.ACTIONCARD);
            // Card content is JSON parsed with fastjson. Its text is then split into tagged runs
            // for display.
            ActionCardMsgBody actionCard = JSON.parseObject(msg.getContent(), new TypeReference<ActionCardMsgBody>() {
            });
            actionCard.setContent(parseActionText(actionCard.getText()));
            audioMessgae.setBody(actionCard);

        } else if (MsgType.AUDIO == type) {
            audioMessgae.setMsgType(MsgType.AUDIO);
            AudioMsgBody body = JSON.parseObject(msg.getContent(), new TypeReference<AudioMsgBody>() {
            });
            // Audio with no extension defaults to mp3.
            if (TextUtils.isEmpty(body.getExt())) {
                body.setExt("mp3");
            }
            audioMessgae.setBody(body);
        }
        return audioMessgae;
    }

    /**
     * Returns null for null or empty text. Otherwise it returns one tag list per line, so "a\nb"
     * gives two inner lists.
     */
    private List<List<TagText>> parseActionText(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        List<List<TagText>> list = new ArrayList<>();
        List<String> strings = Arrays.asList(text.split("\n"));
        for (String para : strings) {
            List<TagText> textList = parseTag(para);
            list.add(textList);
        }
        return list;
    }

    /**
     * Splits one line into runs of plain text and bracketed tags. For example, "Go [link:here]
     * now" gives normal-text "Go ", then tag "link" with text "here", then normal-text " now".
     */
    private List<TagText> parseTag(String plainText) {
        List<TagText> list = new ArrayList<>();
        String standText = plainText;
        // The pattern matches one bracket pair with no '[' inside. An unclosed "[x" never matches
        // and falls through as plain text.
        Pattern p = Pattern.compile("\\[([^\\[]+)]");
        while (standText.length() > 0) {
            Matcher m = p.matcher(standText);
            TagText tagText = new TagText();
            if (m.find()) {
                int index = m.start();
                // Text before the next bracket is emitted alone and cut off, so the next pass
                // finds the match at index 0.
                if (index > 0) {
                    tagText.setTag("normal-text");
                    tagText.setText(standText.substring(0, index));
                    list.add(tagText);
                    standText = standText.substring(index);
                } else {
                    String content = m.group(1);
                    if (content.length() > 0) {
                        // The tag is the part before the first colon and the text is the rest, so
                        // "a:b:c" gives tag "a" and text "b:c". With no colon, indexOf gives -1
                        // and the text is the whole content, as in "[abc]", which becomes
                        // normal-text "abc".
                        String tagString = content.indexOf(":") >= 0 ? content.substring(0, content.indexOf(":")) : "normal-text";
                        String textString = content.substring(content.indexOf(":") + 1);
                        tagText.setTag(tagString);
                        tagText.setText(textString);
                        list.add(tagText);
                    }
                    String desc = m.group(0);
                    // Removes the whole match, brackets included, from the remaining text.
                    standText = standText.substring(desc.length());
                }
            } else {
                tagText.setTag("normal-text");
                tagText.setText(standText);
                list.add(tagText);
                // With no bracket left, the remainder becomes one plain run, and clearing the text
                // ends the loop.
                standText = "";
            }
        }
        return list;
    }

    /**
     * Returns the current user's avatar URL, read from AccountManager at construction.
     */
    public String getMyAvatarUrl() {
        return myAvatarUrl;
    }

    /**
     * Returns the other party's avatar URL as passed to the constructor.
     */
    public String getHisAvatarUrl() {
        return hisAvatarUrl;
    }
}
