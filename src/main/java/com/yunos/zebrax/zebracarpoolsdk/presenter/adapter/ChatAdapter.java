/*
 * Binds chat messages to RecyclerView rows through BaseQuickAdapter. A multi-type delegate picks a
 * row layout from each message's type and from whether the current user sent it. convert then
 * fills the avatar, body, send status, read mark and child-click targets for that row. Action-card
 * rows are built at bind time from a title, rows of tagged text and buttons. A button click may
 * first call a server action through TripApi, then reports the click through ChatManager, and only
 * after that report succeeds runs the client action, which sends a text reply through the
 * presenter or opens CarpoolMainActivity.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.TripApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommonCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.RequestCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.Action;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.ActionButton;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.ActionCardMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.AudioMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.FileMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.ImageMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.Message;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.MsgSendStatus;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.MsgType;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.TagText;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.TextMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.VideoMsgBody;
import com.yunos.zebrax.zebracarpoolsdk.presenter.PassengerChatPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ChatManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.PerfectClickListener;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlideUtils;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话适配器
 */
public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * Supplies both avatar URLs during binding and sends the text reply that a zebrax-im client
     * action asks for.
     */
    public PassengerChatPresenter chatPresenter;
    /**
     * Used to inflate the action-card views and to start CarpoolMainActivity; avatar and image
     * loading use the base adapter's mContext instead.
     */
    public Context context;

    /**
     * The delegate is installed before the layouts are registered because registerItemType is
     * called on the delegate returned by getMultiTypeDelegate, which is the one set here.
     */
    public ChatAdapter(PassengerChatPresenter chatPresenter, Context context, List<Message> data) {
        super(data);
        this.chatPresenter = chatPresenter;
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<Message>() {
            @Override
            public int getItemType(Message message) {
                // Each of the five media kinds splits into a sent and a received type by isSelf,
                // e.g. an image the user sent gives 3 and one from the other party gives 4.
                if (MsgType.TEXT == message.getMsgType()) {
                    return message.isSelf() ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                }
                if (MsgType.IMAGE == message.getMsgType()) {
                    return message.isSelf() ? TYPE_SEND_IMAGE : TYPE_RECEIVE_IMAGE;
                }
                if (MsgType.VIDEO == message.getMsgType()) {
                    return message.isSelf() ? TYPE_SEND_VIDEO : TYPE_RECEIVE_VIDEO;
                }
                if (MsgType.FILE == message.getMsgType()) {
                    return message.isSelf() ? TYPE_SEND_FILE : TYPE_RECEIVE_FILE;
                }
                if (MsgType.AUDIO == message.getMsgType()) {
                    return message.isSelf() ? TYPE_SEND_AUDIO : TYPE_RECEIVE_AUDIO;
                }
                // Action cards and system messages use one layout each whatever the sender, so
                // they have no self variant.
                if (MsgType.ACTIONCARD == message.getMsgType()) {
                    return TYPE_RECEIVE_CARD;
                }
                if (MsgType.SYSTEM == message.getMsgType()) {
                    return TYPE_SYSTEM_MESSAGE;
                }
                // Any other message type falls through to 0, which is not among the registered
                // types.
                return 0;
            }
        });
        // Each type constant is paired with the layout id of the same name; each row layout must
        // contain the view ids that the set* methods below look up for that message type.
        getMultiTypeDelegate()
            .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
            .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
            .registerItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
            .registerItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
            .registerItemType(TYPE_SEND_VIDEO, SEND_VIDEO)
            .registerItemType(TYPE_RECEIVE_VIDEO, RECEIVE_VIDEO)
            .registerItemType(TYPE_SEND_FILE, SEND_FILE)
            .registerItemType(TYPE_RECEIVE_FILE, RECEIVE_FILE)
            .registerItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
            .registerItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO)
            .registerItemType(TYPE_RECEIVE_CARD, RECEIVE_CARD)
            .registerItemType(TYPE_SYSTEM_MESSAGE, SYSTEM_MESSAGE);
    }

    /** 发送文本消息 */
    public static final int TYPE_SEND_TEXT = 1;
    /** 接收文本消息 */
    public static final int TYPE_RECEIVE_TEXT = 2;
    /** 发送图片消息 */
    public static final int TYPE_SEND_IMAGE = 3;
    /** 接收图片消息 */
    public static final int TYPE_RECEIVE_IMAGE = 4;
    /** 发送视频消息 */
    public static final int TYPE_SEND_VIDEO = 5;
    /** 接收视频消息 */
    public static final int TYPE_RECEIVE_VIDEO = 6;
    /** 发送附件消息 */
    public static final int TYPE_SEND_FILE = 7;
    /** 接收附件消息 */
    public static final int TYPE_RECEIVE_FILE = 8;
    /** 发送音频消息 */
    public static final int TYPE_SEND_AUDIO = 9;
    /** 接收音频消息 */
    public static final int TYPE_RECEIVE_AUDIO = 10;
    /** 接收ActionCard消息 */
    public static final int TYPE_RECEIVE_CARD = 11;
    /** 系统消息 */
    public static final int TYPE_SYSTEM_MESSAGE = 12;


    /** 发送文本消息的布局Id */
    public final static int SEND_TEXT = R.layout.zebrax_item_text_send;
    /** 接收文本消息的布局Id */
    public final static int RECEIVE_TEXT = R.layout.zebrax_item_text_receive;
    /** 发送图片消息的布局Id */
    public final static int SEND_IMAGE = R.layout.zebrax_item_image_send;
    /** 接收图片消息的布局Id */
    public final static int RECEIVE_IMAGE = R.layout.zebrax_item_image_receive;
    /** 发送视频消息的布局Id */
    public final static int SEND_VIDEO = R.layout.zebrax_item_video_send;
    /** 接收视频消息的布局Id */
    public final static int RECEIVE_VIDEO = R.layout.zebrax_item_video_receive;
    /** 发送附件消息的布局Id */
    public final static int SEND_FILE = R.layout.zebrax_item_file_send;
    /** 接收附件消息的布局Id */
    public final static int RECEIVE_FILE = R.layout.zebrax_item_file_receive;
    /** 接收音频消息的布局Id */
    public final static int RECEIVE_AUDIO = R.layout.zebrax_item_audio_receive;

    /** 发送语音布局Id */
    public final static int SEND_AUDIO = R.layout.zebrax_item_audio_send;

    /** ActionCard类型消息布局Id */
    public final static int RECEIVE_CARD = R.layout.zebrax_item_actioncard_receive;
    /** 系统消息布局Id */
    public final static int SYSTEM_MESSAGE = R.layout.zebrax_item_system_message;

    /**
     * Runs on every bind, including recycled rows, so anything a step leaves unset keeps its value
     * from the row's previous message; send status and read state only touch self-sent rows.
     */
    @Override
    public void convert(BaseViewHolder helper, Message item) {
        setAvatar(helper, item);
        setContent(helper, item);
        setStatus(helper, item);
        setReadState(helper, item);
        setOnClick(helper, item);
    }

    /**
     * Only messages sent by the current user get a label: '已读' (read) or '未读' (unread), each in
     * its own colour; received rows are left untouched.
     */
    private void setReadState(BaseViewHolder helper, Message item) {
        item.isRead();
        if (item.isSelf()) {
            if (item.isRead()) {
                helper.setText(R.id.tvReadState, "已读");
                helper.setTextColor(R.id.tvReadState, Color.argb(255, 172, 172, 172));
            } else {
                helper.setText(R.id.tvReadState, "未读");
                helper.setTextColor(R.id.tvReadState, Color.argb(255, 39, 220, 216));
            }
        }
    }

    /**
     * Ownership here is decided by comparing the sender id with the logged-in uid from
     * AccountManager rather than by isSelf, so an account must be loaded. For text, audio, video
     * and file bodies, SENDING shows the spinner, FAILED shows the failure mark and SENT hides
     * both. Any other status, or a message from someone else, leaves the two views as the recycled
     * row had them.
     */
    private void setStatus(BaseViewHolder helper, Message item) {
        Object msgBody = item.getBody();
        String userId = AccountManager.getInstance().getAccountInfo().getUserInfo().getUid();
        if (msgBody instanceof TextMsgBody
            || msgBody instanceof AudioMsgBody
            || msgBody instanceof VideoMsgBody
            || msgBody instanceof FileMsgBody) {
            MsgSendStatus sendStatus = item.getSentStatus();
            if (item.getSenderId().equals(userId)) {
                if (sendStatus == MsgSendStatus.SENDING) {
                    helper.setVisible(R.id.chat_item_progress, true);
                    helper.setVisible(R.id.chat_item_fail, false);
                } else if (sendStatus == MsgSendStatus.FAILED) {
                    helper.setVisible(R.id.chat_item_progress, false);
                    helper.setVisible(R.id.chat_item_fail, true);
                } else if (sendStatus == MsgSendStatus.SENT) {
                    helper.setVisible(R.id.chat_item_progress, false);
                    helper.setVisible(R.id.chat_item_fail, false);
                }
            }
        } else if (msgBody instanceof ImageMsgBody) {
            if (item.getSenderId().equals(userId)) {
                MsgSendStatus sendStatus = item.getSentStatus();
                if (sendStatus == MsgSendStatus.SENDING) {
                    helper.setVisible(R.id.chat_item_progress, false);
                    helper.setVisible(R.id.chat_item_fail, false);
                } else if (sendStatus == MsgSendStatus.FAILED) {
                    helper.setVisible(R.id.chat_item_progress, false);
                    helper.setVisible(R.id.chat_item_fail, true);
                } else if (sendStatus == MsgSendStatus.SENT) {
                    helper.setVisible(R.id.chat_item_progress, false);
                    helper.setVisible(R.id.chat_item_fail, false);
                }
            }
        }
    }

    /**
     * System messages get no avatar; other rows load the presenter's own avatar URL when self-sent
     * and the other party's URL otherwise.
     */
    private void setAvatar(BaseViewHolder helper, Message item) {
        if (item.getMsgType() != MsgType.SYSTEM) {
            if (item.isSelf()) {
                Glide.with(mContext).load(chatPresenter.getMyAvatarUrl()).into((ImageView) helper.getView(R.id.chat_item_header));
            } else {
                Glide.with(mContext).load(chatPresenter.getHisAvatarUrl()).into((ImageView) helper.getView(R.id.chat_item_header));
            }
        }
    }

    private void setContent(BaseViewHolder helper, Message item) {
        if (item.getMsgType().equals(MsgType.TEXT)) {
            TextMsgBody textMsgBody = (TextMsgBody) item.getBody();
            helper.setText(R.id.chat_item_content_text, textMsgBody.getMessage());
        } else if (item.getMsgType().equals(MsgType.IMAGE)) {
            ImageMsgBody imgMsgBody = (ImageMsgBody) item.getBody();
            // The local thumbnail is used only when its path is non-empty and the file exists;
            // otherwise the remote thumbUrl is loaded, e.g. a path to a deleted file falls back to
            // the URL.
            if (TextUtils.isEmpty(imgMsgBody.getThumbPath())) {
                GlideUtils.loadImage(mContext, imgMsgBody.getThumbUrl(), (ImageView) helper.getView(R.id.bivPic));
            } else {
                File file = new File(imgMsgBody.getThumbPath());
                if (file.exists()) {
                    GlideUtils.loadImage(mContext, imgMsgBody.getThumbPath(), (ImageView) helper.getView(R.id.bivPic));
                } else {
                    GlideUtils.loadImage(mContext, imgMsgBody.getThumbUrl(), (ImageView) helper.getView(R.id.bivPic));
                }
            }
        } else if (item.getMsgType().equals(MsgType.VIDEO)) {
            // The thumbnail path is loaded whether or not the file exists.
            VideoMsgBody videoMsgBody = (VideoMsgBody) item.getBody();
            File file = new File(videoMsgBody.getThumbnailPath());
            if (file.exists()) {
                GlideUtils.loadImage(mContext, videoMsgBody.getThumbnailPath(), (ImageView) helper.getView(R.id.bivPic));
            } else {
                GlideUtils.loadImage(mContext, videoMsgBody.getThumbnailPath(), (ImageView) helper.getView(R.id.bivPic));
            }
        } else if (item.getMsgType().equals(MsgType.AUDIO)) {
            AudioMsgBody audioMsgBody = (AudioMsgBody) item.getBody();
            // The duration is shown with a trailing double quote, e.g. a duration of 12 is shown
            // as 12".
            helper.setText(R.id.tvDuration, audioMsgBody.getDuration()+"\"");
        } else if (item.getMsgType().equals(MsgType.ACTIONCARD)) {
            // The container is cleared first because a recycled row still holds the views built
            // for an earlier card; the whole card is rebuilt on every bind.
            LinearLayout linearLayout = helper.itemView.findViewById(R.id.content_container);
            linearLayout.removeAllViews();
            ActionCardMsgBody actionCardMsgBody = (ActionCardMsgBody) item.getBody();
            String title = actionCardMsgBody.getTitle();
            if (!TextUtils.isEmpty(title)) {
                View v = createTitleView(title);
                linearLayout.addView(v);
            }
            // Each inner list becomes one horizontal line of tagged fragments with a 2 px top
            // margin, and fragments whose tag yields no view are left out; getContent must not
            // return null or the loop throws.
            List<List<TagText>> content = actionCardMsgBody.getContent();
            for (List<TagText> tagTexts : content) {
                LinearLayout childLayout = new LinearLayout(context);
                childLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = 2;
                childLayout.setLayoutParams(layoutParams);
                for (TagText tagText : tagTexts) {
                    View v = createTagView(tagText, childLayout);
                    if (v != null) {
                        childLayout.addView(v);
                    }
                }
                linearLayout.addView(childLayout);
            }
            // All buttons share one horizontal row placed after the text lines; getButtons must
            // not be null. Each button gets a ButtonData holding the message's chat id, its
            // sequence id as a string and its message id, used later to report the click.
            List<ActionButton> actionButtons = actionCardMsgBody.getButtons();
            LinearLayout buttonLayout = new LinearLayout(context);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
            for (ActionButton actionButton : actionButtons) {
                ButtonData buttonData = new ButtonData();
                buttonData.actionButton = actionButton;
                buttonData.chatId = item.getChatId();
                buttonData.seqId = String.valueOf(item.getSeqId());
                buttonData.msgId = item.getMsgId();
                View v = createActionButton(buttonData, buttonLayout);
                if (v != null) {
                    buttonLayout.addView(v);
                }
            }
            linearLayout.addView(buttonLayout);
        } else if (item.getMsgType() == MsgType.SYSTEM) {
            ActionCardMsgBody actionCardMsgBody = (ActionCardMsgBody) item.getBody();
            helper.setText(R.id.tvTitle, actionCardMsgBody.getTitle());
            helper.setText(R.id.tvContent, actionCardMsgBody.getText());
            Glide.with(mContext).load(actionCardMsgBody.getImageUrl()).into((ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvActionName, actionCardMsgBody.getButtons().get(0).getText());
            helper.setText(R.id.item_tv_time, Util.getFriendlyDateTime(item.getSentTime(), true));
            helper.setVisible(R.id.item_tv_time, true);
        }
    }

    /**
     * Registers child views with BaseQuickAdapter's child-click mechanism, so taps on an audio
     * bubble or a system-message container reach the item-child click listener set on this
     * adapter.
     */
    private void setOnClick(BaseViewHolder helper, Message item) {
        if (item.getBody() instanceof AudioMsgBody) {
            helper.addOnClickListener(R.id.rlAudio);
        }
        if (item.getMsgType() == MsgType.SYSTEM) {
            helper.addOnClickListener(R.id.llMessageContainer);
        }
    }

    /**
     * Inflated without a parent, so layout attributes on the root of the title layout are not
     * applied and the view takes the layout params the container gives it when added.
     */
    private View createTitleView(String title) {
        TextView v = (TextView) LayoutInflater.from(context).inflate(R.layout.zebrax_action_card_title_view, null);
        if (v != null) {
            v.setText(title);
        }
        return v;
    }

    /**
     * Maps each fragment tag to its own layout. normal-text, highlight, link and light become text
     * views holding the fragment text. dot becomes a start or end marker only when the text is
     * startpoint or endpoint. Any other tag or dot text returns null, which setContent skips. The
     * row is passed only so its layout params apply; the view is not attached here.
     */
    private View createTagView(TagText tagText, ViewGroup rootView) {
        String tag = tagText.getTag();
        if ("normal-text".equals(tag)) {
            TextView v = (TextView) LayoutInflater.from(context).inflate(
                    R.layout.zebrax_action_card_normal_body_view, rootView, false);
            if (v != null) {
                v.setText(tagText.getText());
            }
            return v;
        } else if ("dot".equals(tag)) {
            if ("startpoint".equals(tagText.getText())) {
                return LayoutInflater.from(context).inflate(R.layout.zebrax_action_card_start_dot, rootView, false);
            } else if ("endpoint".equals(tagText.getText())) {
                return LayoutInflater.from(context).inflate(R.layout.zebrax_action_card_end_dot, rootView, false);
            }
            return null;
        } else if ("highlight".equals(tag)) {
            TextView v = (TextView) LayoutInflater.from(context).inflate(
                R.layout.zebrax_action_card_highlight_body_view, rootView, false);
            if (v != null) {
                v.setText(tagText.getText());
            }
            return v;
        } else if ("link".equals(tag)) {
            TextView v = (TextView) LayoutInflater.from(context).inflate(
                R.layout.zebrax_action_card_link_view, rootView, false);
            if (v != null) {
                v.setText(tagText.getText());
            }
            return v;
        } else if ("light".equals(tag)) {
            TextView v = (TextView) LayoutInflater.from(context).inflate(
                R.layout.zebrax_action_card_light_body_view, rootView, false);
            if (v != null) {
                v.setText(tagText.getText());
            }
            return v;
        }
        return null;
    }

    /**
     * Attached as the button's view tag, so the click handler can tell which card and which button
     * was pressed.
     */
    class ButtonData {
        public ActionButton actionButton;
        public String chatId;
        public String seqId;
        public String msgId;
    }

    /**
     * Only the negative and positive styles produce a button, each from its own layout; any other
     * style returns null and the button is left out. Both styles reach handleAction through the
     * ButtonData stored as the view tag.
     */
    private View createActionButton(ButtonData buttonData, ViewGroup rootView) {
        if ("negative".equals(buttonData.actionButton.getStyle())) {
            Button button = (Button) LayoutInflater.from(context).inflate(
                R.layout.zebrax_action_card_negative_button, rootView, false);
            if (button != null) {
                button.setText(buttonData.actionButton.getText());
                button.setTag(buttonData);
                button.setOnClickListener(new PerfectClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        ButtonData data = (ButtonData) v.getTag();
                        handleAction(data);
                    }
                });
            }
            return button;
        } else if ("positive".equals(buttonData.actionButton.getStyle())) {
            Button button = (Button) LayoutInflater.from(context).inflate(
                R.layout.zebrax_action_card_positive_button, rootView, false);
            if (button != null) {
                button.setText(buttonData.actionButton.getText());
                button.setTag(buttonData);
                button.setOnClickListener(new PerfectClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        ButtonData data = (ButtonData) v.getTag();
                        handleAction(data);
                    }
                });
            }
            return button;

        }
        return null;
    }

    /**
     * Splits the button's actions by whether a method is set: an action with a method goes to the
     * server, and one without is run locally. If several actions fall in the same group, the last
     * one wins.
     */
    private void handleAction(ButtonData buttonData) {
        Action actionForServer = null;
        Action actionForClient = null;

        for (Action action : buttonData.actionButton.getActions()) {
            if (!TextUtils.isEmpty(action.getMethod())) {
                actionForServer = action;
            } else {
                actionForClient = action;
            }
        }

        // The server call comes first, and the client action is reported only after that call
        // succeeds; on failure a '请求失败' (request failed) toast is shown and nothing else happens.
        // With no server action the client action is reported at once; with neither kind, the
        // click does nothing.
        if (actionForServer != null) {
            // extData is round-tripped through JSON to get a map of strings. It is added after the
            // token, so an extData entry named token replaces the account token. E.g. token t plus
            // extData {orderId: a1} sends {token=t, orderId=a1}.
            Map<String, String> extData = JSON.parseObject(
                    actionForServer.getExtData().toJSONString(), new TypeReference<Map<String, String>>() {
                    });
            Map<String, String> params = new HashMap<>();
            params.put("token", AccountManager.getInstance().getToken());
            params.putAll(extData);
            // Copied into a final local because actionForClient is reassigned in the loop and the
            // anonymous callback can only capture a final variable.
            final Action finalActionForClient = actionForClient;
            TripApi.generalRequest(actionForServer.getMethod(),
                    actionForServer.getUrl(),
                    params,
                    new RequestCallback() {
                        @Override
                        public void onRequestSuccess() {
                            if (finalActionForClient != null) {
                                feedbackImActionCard(buttonData.chatId, buttonData.msgId,
                                        buttonData.seqId, buttonData.actionButton.getIndex(), finalActionForClient);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtil.showErrorToast("请求失败", code, msg);
                        }
                    });
        } else if (actionForClient != null) {
            feedbackImActionCard(buttonData.chatId, buttonData.msgId,
                    buttonData.seqId, buttonData.actionButton.getIndex(), actionForClient);
        }

    }

    /**
     * This method takes msgId before seqId, while setActionCardClicked receives seqId before
     * msgId. The client action runs only when ChatManager reports success; errors are dropped
     * without any feedback to the user.
     */
    private void feedbackImActionCard(String chatId, String msgId, String seqId, int index, Action action) {
        ChatManager.getInstance().setActionCardClicked(chatId, seqId, msgId, index, new CommonCallback() {
            @Override
            public void onResponse(boolean isSuccess) {
                if (isSuccess) {
                    handleClientAction(action);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Handles two URL forms. Scheme zebrax-im sends the query's content value as a text message
     * through the presenter. Scheme zebrax with host driver.trip opens CarpoolMainActivity in TRIP
     * mode, with every query parameter copied as a string extra. Other URLs do nothing. A
     * malformed or null URL ends in the catch block and is only logged.
     */
    private void handleClientAction(Action action) {
        try {
            URI uri = new URI(action.getUrl());
            String scheme = uri.getScheme();
            if ("zebrax-im".equals(scheme)) {
                Map<String, String> params = Util.getUrlParams(uri.getQuery());
                if (params != null) {
                    chatPresenter.sendTextMsg(params.get("content"));
                }
            }

            if ("zebrax".equals(scheme) && "driver.trip".equals(uri.getHost())) {
                Map<String, String> params = Util.getUrlParams(uri.getQuery());
                Intent intent = new Intent(context, CarpoolMainActivity.class);
                intent.putExtra("mode", "TRIP");
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
                context.startActivity(intent);
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

}
