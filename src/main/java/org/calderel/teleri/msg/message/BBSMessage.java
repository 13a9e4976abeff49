/*
 * Community reply message. It extends MessageBase with the replier's nickname and avatar and the
 * post's title and address, each exposed both as a public field and through a getter.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 社区互动消息（帖子回复）
 */
@NotProguard
public class BBSMessage extends MessageBase {
    public String nickName;// 回复者昵称
    public String iconUrl;// 回复者头像
    public String title;// 帖子标题
    public String detailUrl;// 帖子地址

    public String getNickName() {
        return nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
