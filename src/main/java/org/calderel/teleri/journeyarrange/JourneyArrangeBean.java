/*
 * Holds one row of the journey list and is stored as an ObjectBox entity keyed by id. needShow is
 * marked transient, so it is not persisted and starts out false on loaded objects. viewType
 * selects the adapter's row kind, with 0 meaning an ordinary journey item. Several getters turn a
 * null text field into an empty string, which lets the adapter call equals and isEmpty on them
 * directly. formatDriveTime turns a duration in seconds into display text.
 */
package org.calderel.teleri.journeyarrange;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.text.SimpleDateFormat;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.ui.utils.StringUtils;

@Entity
@NotProguard
public class JourneyArrangeBean {
    @Id
    public long id;
    /**
     * Epoch milliseconds. The adapter derives header day keys and its today checks from this
     * value, and a value of 0 gives an empty header label.
     */
    public long datetime;//时间
    public int icon;
    public String title;
    public int line;
    public String address;
    public String typeStr;
    public String time;
    public String nextScheduleDrive;
    public String content;
    public long titleType;
    public long user_id;
    public String biz_type;
    public String fromAddr;
    public String activityTime;
    public String imgUrl;
    public String detailUrl;
    /**
     * Epoch milliseconds, normally set through setStartTime, which also derives time from it.
     */
    public long startTimeMillions;
    public long headID;
    /**
     * Not stored by ObjectBox. Callers set it to control row and header visibility in the adapter.
     */
    @Transient
    public boolean needShow;
    public int viewType = 0;//0是数据

    @Override
    public String toString() {
        return "JourneyArrangeBean{" +
                "id=" + id +
                ", icon=" + icon +
                ", title='" + title + '\'' +
                ", line=" + line +
                ", address='" + address + '\'' +
                ", typeStr='" + typeStr + '\'' +
                ", time='" + time + '\'' +
                ", driveTime='" + nextScheduleDrive + '\'' +
                ", content='" + content + '\'' +
                ", titleType=" + titleType +
                ", user_id=" + user_id +
                ", biz_type='" + biz_type + '\'' +
                ", fromAddr='" + fromAddr + '\'' +
                ", activityTime='" + activityTime + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", startTimeMillions=" + startTimeMillions +
                ", headID=" + headID +
                ", viewType=" + viewType +
                ", needShow=" + needShow +
                '}';
    }

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getTitleType() {
        return titleType;
    }

    public void setTitleType(long titleType) {
        this.titleType = titleType;
    }

    /**
     * Never returns null, so the adapter's equals("0") call on it cannot fail.
     */
    public String getBiz_type() {
        return biz_type == null ? "" : biz_type;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public String getFromAddr() {
        return fromAddr;
    }

    public void setFromAddr(String fromAddr) {
        this.fromAddr = fromAddr;
    }

    public long getHeadID() {
        return headID;
    }

    public void setHeadID(long headID) {
        this.headID = headID;
    }

    public long getStartTimeMillions() {
        return startTimeMillions;
    }

    public void setStartTimeMillions(long startTimeMillions) {
        this.startTimeMillions = startTimeMillions;
    }

    /**
     * Parses a millisecond string and stores both the number and its HH:mm rendering, in the
     * default time zone, in time. Empty input is ignored. On a non-numeric string parseLong throws
     * before either field is assigned, so both keep their old values.
     */
    public void setStartTime(String startTimeMillions) {
        if (StringUtils.isEmpty(startTimeMillions)) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            this.startTimeMillions = Long.parseLong(startTimeMillions);
            time = format.format(this.startTimeMillions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNextScheduleDrive() {
        return nextScheduleDrive;
    }

    public void setNextScheduleDrive(String nextScheduleDrive) {
        this.nextScheduleDrive = nextScheduleDrive;
    }

    /**
     * Never returns null; the adapter's StringUtils.isEmpty check and setText call on it rely on
     * that.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Formats a whole-second duration string as days, hours and minutes. Seconds are dropped, and
     * zero hours or minutes are skipped after a larger unit. For example, 93784 gives d = 1, h =
     * 2, m = 3 and s = 4, so the text holds 1 day, 2 hours, 3 minutes. Empty input returns an
     * empty string without reading the resource.
     */
    public static String formatDriveTime(String mTimetext) {
        if (StringUtils.isEmpty(mTimetext)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.setLength(0);

        // Stays 0 if parsing fails, which later produces the 0-minute text.
        int total_seconds = 0;
        try {
            total_seconds = Integer.parseInt(mTimetext);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // d is whole days (86400 s each), h is the hours left within the day, and m is the minutes
        // left within the hour.
        long d = total_seconds / (60 * 60 * 24);
        long h = total_seconds % (60 * 60 * 24) / (60 * 60);
        long m = total_seconds % (60 * 60) / 60;
        int s = total_seconds % 60;

        if (d > 0) {// 到了天
            builder.append(d);
            builder.append("天");
            if (h > 0) {
                builder.append(h);
                builder.append("小时");
            }
            if (m > 0) {
                builder.append(m);
                builder.append("分钟");
            }
        } else if (h > 0) {// 到了小时
            builder.append(h);
            builder.append("小时");
            if (m > 0) {
                builder.append(m);
                builder.append("分钟");
            }
        } else if (m > 0) {// 到分钟
            builder.append(m);
            builder.append("分钟");
        } else {
            builder.append("0");
            builder.append("分钟");
        }

        // Two days or more (172800 s and up) adds an extra warning about long driving.
        if (d >= 2) {// 两天及以上，就加提醒
            builder.append("，路程过长，请勿疲劳驾驶");
        }

        // String.format places the assembled text into the journey_drive_time string resource.
        return String.format(UIUtils.getResources()
                .getString(R.string.journey_drive_time), builder.toString());
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }
}
