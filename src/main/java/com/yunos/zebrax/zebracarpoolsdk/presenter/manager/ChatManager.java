package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.IMApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommonCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.FetchMessageCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetChatIdCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ListAllChatCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.SendMessageCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.StartChatCallback;
import com.yunos.zebrax.zebracarpoolsdk.interfaces.INotificationListener;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.AudioMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.ErrorReceiptData;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMChat;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMMessage;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.IMUnreadInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.Message;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.MessageReceiptData;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.NewMessageData;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.TextMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.im.IMSendMessage;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The carpool chat: keeps the user's chats (trip chats and system chats, type 2) with their unread
 * counts, sends and fetches messages through IMApi, and passes the IM pushes on to the open chat.
 */
public class ChatManager implements PushMessageManager.IMPushListener {
    public static final String TAG = "ChatManager";
    public static final int CHAT_TYPE_SYSTEM = 2;

    public interface IUnreadInfoListener {
        void onTotalInfoChanged(IMUnreadInfo info);

        void onChatInfoChanged(IMUnreadInfo info);

        void onSystemInfoChanged(IMUnreadInfo info);
    }

    public interface INewMessageListener {
        void onGetNewMessage(IMMessage message);

        void onErrorReceipt(ErrorReceiptData data);

        void onMessageReceipt(MessageReceiptData data);
    }

    private static final ChatManager INSTANCE = new ChatManager();
    private final List<IUnreadInfoListener> mUnreadListeners = new CopyOnWriteArrayList<>();
    private final List<INewMessageListener> mMessageListeners = new CopyOnWriteArrayList<>();
    private final List<IMChat> mChatList = new ArrayList<>();
    private final List<IMChat> mSystemList = new ArrayList<>();
    private final List<String> mUploadUrls = new ArrayList<>();
    private INotificationListener mNotificationListener;
    private String mImToken = "";

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    public void setmImToken(String imToken) {
        mImToken = imToken == null ? "" : imToken;
    }

    private String token() {
        return AccountManager.getInstance().getToken();
    }

    /** After login: listens for IM pushes and loads the chat list. */
    public void init() {
        PushMessageManager.getInstance().addIMPushListener(this);
        refreshChats();
        allocateUploadUrls();
    }

    private void allocateUploadUrls() {
        IMApi.allocatePutFileUrls(token(), mImToken, 5,
                new com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.AllocatePutFileUrlsCallback() {
                    @Override
                    public void onAllocatePutFileUrls(List<String> signedUrls) {
                        if (signedUrls != null) mUploadUrls.addAll(signedUrls);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        LogUtil.e(TAG, "allocatePutFileUrls " + errorCode + " " + errorMessage);
                    }
                });
    }

    public void destroy() {
        PushMessageManager.getInstance().deleteIMPushListener(this);
        mChatList.clear();
        mSystemList.clear();
        mUploadUrls.clear();
        mUnreadListeners.clear();
        mMessageListeners.clear();
        mNotificationListener = null;
        mImToken = "";
    }

    public void refreshChats() {
        IMApi.listAllChats(token(), mImToken, "", "older", new ListAllChatCallback() {
            @Override
            public void onListChat(List<IMChat> chatList, String nextCursor) {
                mChatList.clear();
                mSystemList.clear();
                if (chatList != null) {
                    for (IMChat chat : chatList) {
                        (chat.getType() == CHAT_TYPE_SYSTEM ? mSystemList : mChatList).add(chat);
                    }
                }
                notifyUnread();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LogUtil.e(TAG, "listAllChats " + errorCode + " " + errorMessage);
            }
        });
    }

    public List<IMChat> getChatList() {
        return new ArrayList<>(mChatList);
    }

    public List<IMChat> getSystemMessageList() {
        return new ArrayList<>(mSystemList);
    }

    /** The newest message of the trip chats; an empty text message when there is none. */
    public IMMessage getmLastChatMessage() {
        IMMessage last = null;
        for (IMChat chat : mChatList) {
            IMMessage m = chat.getLatest();
            if (m != null && (last == null || m.getServerTimestamp() > last.getServerTimestamp())) last = m;
        }
        if (last == null) {
            last = new IMMessage();
            last.setType("text");
            last.setContent("暂无行程会话");
            last.setServerTimestamp(System.currentTimeMillis());
        }
        return last;
    }

    public IMUnreadInfo getTotalChatUnreadInfo() {
        return sum(mChatList);
    }

    private static IMUnreadInfo sum(List<IMChat> chats) {
        IMUnreadInfo info = new IMUnreadInfo();
        for (IMChat chat : chats) {
            if (chat.getUnreadInfo() != null) info.setCount(info.getCount() + chat.getUnreadInfo().getCount());
        }
        info.setUnread(info.getCount() > 0);
        return info;
    }

    private void notifyUnread() {
        IMUnreadInfo chats = sum(mChatList), system = sum(mSystemList);
        IMUnreadInfo total = new IMUnreadInfo();
        total.setCount(chats.getCount() + system.getCount());
        total.setUnread(total.getCount() > 0);
        for (IUnreadInfoListener l : mUnreadListeners) {
            l.onChatInfoChanged(chats);
            l.onSystemInfoChanged(system);
            l.onTotalInfoChanged(total);
        }
    }

    public void addUnreadInfoListener(IUnreadInfoListener l) {
        if (!mUnreadListeners.contains(l)) mUnreadListeners.add(l);
    }

    public void deleteUnreadInfoListener(IUnreadInfoListener l) {
        mUnreadListeners.remove(l);
    }

    public void addMessageListener(INewMessageListener l) {
        if (!mMessageListeners.contains(l)) mMessageListeners.add(l);
    }

    public void deleteMessageListener(INewMessageListener l) {
        mMessageListeners.remove(l);
    }

    public void setNotificationListener(INotificationListener l) {
        mNotificationListener = l;
    }

    /** Opens (or finds) the single chat with this user and reports its id and read point. */
    public void startChat(String targetId, final GetChatIdCallback callback) {
        IMApi.start(token(), mImToken, targetId, new StartChatCallback() {
            @Override
            public void onStartChat(IMChat chat) {
                long readPoint = 0;
                try {
                    readPoint = Long.parseLong(chat.getEarliestSeqId());
                } catch (NumberFormatException ignored) {
                }
                callback.onGetChatId(chat.getChatId(), readPoint);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    /** Sends a text or voice message of the chat screen. */
    public void sendMessage(String chatId, Message message, SendMessageCallback callback) {
        IMSendMessage send = new IMSendMessage();
        send.setMsgId(message.getMsgId());
        send.setChatId(chatId);
        send.setReceiverUid(message.getTargetId());
        send.setClientTimestamp(message.getSentTime());
        if (message.getBody() instanceof TextMsgBody) {
            send.setMsgType("text");
            send.setContent(((TextMsgBody) message.getBody()).getMessage());
        } else if (message.getBody() instanceof AudioMsgBody) {
            send.setMsgType("audio");
            send.setContent(JSON.toJSONString(message.getBody()));
        } else {
            send.setMsgType(message.getMsgType() == null ? "text" : message.getMsgType().name().toLowerCase(Locale.ROOT));
            send.setContent(JSON.toJSONString(message.getBody()));
        }
        IMApi.sendMessage(token(), mImToken, send, callback);
    }

    /**
     * Fetches a page of size messages before the oldest one shown: the first page (newest) when
     * first is true. Read messages move the chat's read point.
     */
    public void fetchMessage(String chatId, int size, boolean first, int type, FetchMessageCallback callback) {
        long seqId = first ? Long.MAX_VALUE : oldestSeq(chatId);
        IMApi.fetchMessages(token(), mImToken, chatId, seqId, size, true, "older", new FetchMessageCallback() {
            @Override
            public void onFetchMessage(List<IMMessage> messageList) {
                for (IMMessage m : messageList) {
                    long s = parse(m.getSeqId());
                    if (s > 0 && (mOldest.get(chatId) == null || s < mOldest.get(chatId))) mOldest.put(chatId, s);
                }
                callback.onFetchMessage(messageList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    private final java.util.Map<String, Long> mOldest = new java.util.HashMap<>();

    private long oldestSeq(String chatId) {
        Long s = mOldest.get(chatId);
        return s == null ? Long.MAX_VALUE : s;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Marks the chat read up to seqId. */
    public void setReadAll(String chatId, String seqId, int type) {
        IMApi.setReadPoint(token(), mImToken, chatId, seqId);
        for (IMChat chat : mChatList) {
            if (chatId != null && chatId.equals(chat.getChatId()) && chat.getUnreadInfo() != null) {
                chat.getUnreadInfo().setCount(0);
                chat.getUnreadInfo().setUnread(false);
            }
        }
        notifyUnread();
    }

    public void setActionCardClicked(String chatId, String seqId, String msgId, int index, CommonCallback callback) {
        IMApi.setActionCardClicked(token(), mImToken, chatId, seqId, msgId, index, callback);
    }

    /** One upload address of the ones allocated for voice messages, or null when none is left. */
    public String getUploadFileUrls() {
        String url = mUploadUrls.isEmpty() ? null : mUploadUrls.remove(0);
        if (mUploadUrls.size() < 2) allocateUploadUrls();
        return url;
    }

    /** IM pushes: {"type": "newMessage"|"messageReceipt"|"errorReceipt", "data": {...}}. */
    @Override
    public void onGetIMMessage(JSONObject im, String extra) {
        if (im == null) return;
        String type = im.getString("type");
        JSONObject data = im.getJSONObject("data");
        if (data == null) return;
        if ("newMessage".equals(type)) {
            NewMessageData msg = data.toJavaObject(NewMessageData.class);
            for (INewMessageListener l : mMessageListeners) l.onGetNewMessage(msg.getMessage());
            if (mMessageListeners.isEmpty() && mNotificationListener != null && msg.getMessage() != null) {
                mNotificationListener.onNotification("IM", msg.getMessage().getAbstractContent(), null);
            }
            refreshChats();
        } else if ("messageReceipt".equals(type)) {
            MessageReceiptData r = data.toJavaObject(MessageReceiptData.class);
            for (INewMessageListener l : mMessageListeners) l.onMessageReceipt(r);
        } else if ("errorReceipt".equals(type)) {
            ErrorReceiptData r = data.toJavaObject(ErrorReceiptData.class);
            for (INewMessageListener l : mMessageListeners) l.onErrorReceipt(r);
        }
    }
}
