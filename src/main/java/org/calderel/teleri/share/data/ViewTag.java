/*
 * Describes one share entry: the channel id, its display name and icon, the content to share
 * (title, text, link, image by path, URL or resource, mini-program details), and header and button
 * styling. Setting the channel id fills a default name and icon from the per-instance string table
 * args and a fixed icon per channel. Fluent setters return this for chaining. The Parcelable
 * methods write and read every field except args in one fixed order, so instances can cross Parcel
 * boundaries.
 */
package org.calderel.teleri.share.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.share.R;

/**
 * 描    述: 分享元素 bean
 */
public class ViewTag implements Parcelable {

    /**
     * Values for shareType; Share uses TYPE_WEB.
     */
    public static final int TYPE_TEXT = 0; //文本类型
    public static final int TYPE_IMG = 1;
    public static final int TYPE_WEB = 2;
    /**
     * A single channel bit such as 1, 2, 4 up to 512; setTypeId maps it to a default name and
     * icon.
     */
    public int typeId;
    public String name; //item名称
    public int drawableID; //item icon
    public int shareType; //分享类型
    public String url; //链接

    /**
     * Start as "" so an unset title or description is empty rather than null, until overwritten.
     */
    public String title = ""; //标题
    public String descrip = ""; //描述
    /**
     * One of three image sources alongside picUrl and picID; Share fills only picID.
     */
    public String loaclPath; //本地图片路径
    public String picUrl; //网络图片路径
    public int picID; //图片资源id

    /**
     * Built for each instance from the context returned by ContextPool.peek(), so constructing a
     * ViewTag, including from a Parcel, needs that call to yield a usable context. Order matters:
     * setTypeId picks entries by index, one per channel bit in ascending bit order, ending with
     * the 512 entry at index 9.
     */
    public String[] args = {
            ContextPool.peek().getString(R.string.common_share_weixin),
            ContextPool.peek().getString(R.string.common_share_friend),
            ContextPool.peek().getString(R.string.common_share_sina),
            ContextPool.peek().getString(R.string.common_share_qq),
            ContextPool.peek().getString(R.string.common_share_qzone),
            ContextPool.peek().getString(R.string.common_share_copy),
            ContextPool.peek().getString(R.string.common_share_alipay),
            ContextPool.peek().getString(R.string.common_share_ding),
            ContextPool.peek().getString(R.string.common_share_msg),
            ContextPool.peek().getString(R.string.common_share_store_pic)};
    public String viewTitle; //顶部title文字内容
    /**
     * Stored and returned as the header title colour by getViewTitleColor and setViewTitleColor,
     * despite the name.
     */
    public int titleRes; //顶部title文字颜色
    public int titleTextSize; //顶部title文字大小

    public int btnTextSize; //按钮文字大小

    public boolean miniProgram; // 是否是小程序
    public int miniProgramType; // 小程序类型
    public String miniProgramUserName = ""; // 小程序用户名
    public String miniProgramPath = ""; // 小程序页面路径

    /**
     * Field initializers, args included, run before this body, and name and drawableID are still
     * null and 0 here. So any known channel id always gets its default name and icon.
     */
    public ViewTag(int typeId) {
        setTypeId(typeId);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. args is rebuilt from resources, not read, and setTypeId is
     * not called, so name and icon come only from the parcel. title and descrip may become null
     * despite their "" defaults.
     */
    public ViewTag(Parcel in) {
        typeId = in.readInt();
        name = in.readString();
        drawableID = in.readInt();
        viewTitle = in.readString();
        shareType = in.readInt();
        url = in.readString();
        title = in.readString();
        descrip = in.readString();
        loaclPath = in.readString();
        picUrl = in.readString();
        picID = in.readInt();

        titleRes = in.readInt();
        titleTextSize = in.readInt();
        btnTextSize = in.readInt();

        // The boolean travels as a byte: 1 for true, 0 for false.
        miniProgram = in.readByte() != 0;
        miniProgramType = in.readInt();
        miniProgramUserName = in.readString();
        miniProgramPath = in.readString();
    }

    public String getViewTitle() {
        return viewTitle;
    }

    public ViewTag setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
        return this;
    }

    public int getViewTitleColor() {
        return titleRes;
    }

    public ViewTag setViewTitleColor(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public int getViewTitleSize() {
        return titleTextSize;
    }

    public ViewTag setViewTitleSize(int viewTitleSize) {
        this.titleTextSize = viewTitleSize;
        return this;
    }

    public int getBtnTextSize() {
        return btnTextSize;
    }

    public ViewTag setBtnTextSize(int textSize) {
        this.btnTextSize = textSize;
        return this;
    }

    /**
     * Only fills gaps: a non-empty name or a positive icon id already set is kept. The args index
     * is the bit position of the channel, e.g. 64 = 2^6 gives args[6]. Re-setting from 1 to 2
     * keeps the type-1 name and icon, since both are already filled. Ids outside the ten cases
     * only change typeId.
     */
    public ViewTag setTypeId(int type) {
        typeId = type;
        switch (type) {
            case 1:
                if (TextUtils.isEmpty(name)) {
                    name = args[0];
                }
                if (drawableID <= 0) {
                    drawableID = R.drawable.system_icon_weixin;
                }
                break;
            case 2:
                if (TextUtils.isEmpty(name)) {
                    name = args[1];
                }
                if (drawableID <= 0) {
                    drawableID = R.drawable.system_icon_pengyouquan;
                }
                break;
            case 4:
                if (TextUtils.isEmpty(name)) {
                    name = args[2];
                }
                if (drawableID <= 0) {
                    drawableID = R.drawable.system_icon_weibo;
                }
                break;
            case 8:
                if (TextUtils.isEmpty(name)) {
                    name = args[3];
                }
                if (drawableID <= 0) {
                    drawableID = R.drawable.system_icon_qq;
                }
                break;
            case 16:
                if (TextUtils.isEmpty(name)) {
                    name = args[4];
                }
                if (drawableID <= 0) {
                    drawableID = R.drawable.system_icon_kongjian;
                }
                break;
            case 32:
                if (TextUtils.isEmpty(name)) {
                    name = args[5];
                }
                if (drawableID <= 0) {
                    drawableID = R.drawable.share_icon_copylink;
                }
                break;
            case 64:
                if (TextUtils.isEmpty(name)) {
                    name = args[6];
                }
                if (drawableID <= 0) {
                    drawableID = R.drawable.system_icon_zhifubao;
                }
                break;
            case 128:
                if (TextUtils.isEmpty(name)) {
                    name = args[7];
                }
                if (drawableID <= 0) {
                    drawableID = R.drawable.share_icon_dingding;
                }
                break;
            case 256:
                if (TextUtils.isEmpty(name)) {
                    name = args[8];
                }
                if (drawableID <= 0) {
                    drawableID = R.drawable.system_icon_message;
                }
                break;
            // Not produced by Share.addChannel, which checks no 512 bit.
            case 512:
                if (TextUtils.isEmpty(name)) {
                    name = args[9];
                }
                if (drawableID <= 0) {
                    drawableID = R.drawable.travels_icon_save;
                }
                break;
        }
        return this;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public ViewTag setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getName() {
        return name;
    }

    public ViewTag setName(String name) {
        this.name = name;
        return this;
    }

    public int getShareType() {
        return shareType;
    }

    public ViewTag setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public String getDescrip() {
        return descrip;
    }

    public ViewTag setDescrip(String descrip) {
        this.descrip = descrip;
        return this;
    }

    public int getDrawableID() {
        return drawableID;
    }

    /**
     * Unlike the other setters, returns nothing, so it cannot be chained.
     */
    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }

    public String getUrl() {
        return url;
    }

    public ViewTag setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getLoaclPath() {
        return loaclPath;
    }

    public ViewTag setLoaclPath(String loaclPath) {
        this.loaclPath = loaclPath;
        return this;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public ViewTag setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public int getPicID() {
        return picID;
    }

    public ViewTag setPicID(int picID) {
        this.picID = picID;
        return this;
    }

    public boolean isMiniProgram() {
        return miniProgram;
    }

    public ViewTag setMiniProgram(boolean miniProgram) {
        this.miniProgram = miniProgram;
        return this;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public ViewTag setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
        return this;
    }

    public String getMiniProgramUserName() {
        return miniProgramUserName;
    }

    public ViewTag setMiniProgramUserName(String miniProgramUserName) {
        this.miniProgramUserName = miniProgramUserName;
        return this;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public ViewTag setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field except args, which each reader rebuilds from its own resources.
        dest.writeInt(typeId);
        dest.writeString(name);
        dest.writeInt(drawableID);
        dest.writeString(viewTitle);
        dest.writeInt(shareType);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(descrip);
        dest.writeString(loaclPath);
        dest.writeString(picUrl);
        dest.writeInt(picID);

        dest.writeInt(titleRes);
        dest.writeInt(titleTextSize);
        dest.writeInt(btnTextSize);

        dest.writeByte((byte) (miniProgram ? 1 : 0));
        dest.writeInt(miniProgramType);
        dest.writeString(miniProgramUserName);
        dest.writeString(miniProgramPath);
    }

    /**
     * Android's Parcel unmarshalling looks up this public static CREATOR to rebuild ViewTag
     * instances and arrays.
     */
    public static final Parcelable.Creator<ViewTag> CREATOR = new Parcelable.Creator<ViewTag>() {
        @Override
        public ViewTag createFromParcel(Parcel in) {
            return new ViewTag(in);
        }

        @Override
        public ViewTag[] newArray(int size) {
            // Slots start null; the caller fills them.
            return new ViewTag[size];
        }
    };

}
