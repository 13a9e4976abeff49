/*
 * Maps journey type codes to a display label and an icon resource, and holds the schedule list
 * that comes back in one response. The type codes are strings, compared by value in string
 * switches, so a code must match a constant exactly, such as "1" for home. getTypeString and
 * getTypeIconId are static and share no state, so either can be called on its own. The response
 * nests a wrapper whose data list holds one DataBean per schedule entry.
 */
package org.calderel.teleri.bean;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.utils.StringUtils;

public class JourneyApiBean {
    /**回家*/
    public static final String HOME = "1";
    /**去上班*/
    public static final String OFFICE = "2";
    /**常去地点*/
    public static final String FREQUENT_PLACE = "3";
    /**电影*/
    public static final String MOVIE = "6";
    /**机场*/
    public static final String AIR_PORT = "7";
    /**KTV*/
    public static final String KTV = "8";
    /**保养*/
    public static final String REPIAR = "11";
    /**停车*/
    public static final String PARKING = "10";
    /**餐饮*/
    public static final String RESTAURANT = "12";
    /**其它*/
    public static final String OTHER = "0";

    /**根据类型取得类型描述*/
    public static String getTypeString(String value){
        // Null or empty input gets an empty label here, not the default "其他", because the switch
        // is never reached.
        if(StringUtils.isEmpty(value)) return "";
        String string = "";
        // FREQUENT_PLACE ("3") has no case, so it falls to default and gets "其他", the same as
        // OTHER and any unknown code.
        switch (value) {
            case HOME: string = "回家";break;
            case OFFICE: string = "去上班";break;
            case MOVIE: string = "电影";break;
            case AIR_PORT: string = "航班";break;
            case KTV: string = "KTV";break;
            case REPIAR: string = "保养";break;
            case PARKING: string = "停车";break;
            case RESTAURANT: string = "餐饮";break;
            // "hotel" is matched as a literal because no constant is declared for it.
            case "hotel": string = "酒店";break;
            case OTHER:
            default:
                string = "其他";
                break;
        }

        return string;
    }
    /**根据类型获取item图标*/
    public static int getTypeIconId(String value){
        // Empty input returns 0 before either switch, so the caller gets 0 rather than any
        // drawable; an unknown non-empty code still gets the "other" icon.
        if(StringUtils.isEmpty(value)) return 0;
        int iconId = 0;
        // The first switch turns the code into an index, and the second turns the index into a
        // drawable, so a new type needs a case in both.
        switch (value) {
            // HOME and OFFICE get different indexes, but the second switch gives both the home
            // icon.
            case HOME: iconId = 0;break;
            case OFFICE: iconId = 1;break;
            case MOVIE: iconId = 2;break;
            case KTV: iconId = 3;break;
            case AIR_PORT: iconId = 4;break;
            case REPIAR: iconId = 5;break;
            case PARKING: iconId = 6;break;
            case RESTAURANT: iconId = 7;break;
            case "hotel": iconId = 8;break;
            case OTHER: iconId = 9;break;
            // Unknown codes get -1, which the second switch sends to its default, the "other"
            // icon; for example "3" goes to -1 and then to icon_journey_other.
            default:
                iconId = -1;
                break;
        }

        switch (iconId){
            case 0:
            case 1:
                return R.drawable.icon_journey_home;
            case 2:
                return R.drawable.icon_journey_movie;
            case 3:
                return R.drawable.icon_journey_ktv;
            case 4:
                return R.drawable.icon_journey_airport;
            case 5:
                return R.drawable.icon_journey_maintain;
            case 6:
                return R.drawable.icon_journey_park;
            case 7:
                return R.drawable.icon_journey_restaurant;
            case 8:
                return R.drawable.icon_journey_hotel;
            // Index 9 (OTHER) and every index without its own case share the "other" icon.
            case 9:
            default:
                return R.drawable.icon_journey_other;
        }
    }

    /**
     * Wraps the schedule list; it stays null until set, so code that reads it must check for null
     * before calling getData.
     */
    public ZebraCarcloudScheduleMyGetResponseBean zebra_carcloud_schedule_my_get_response;

    public ZebraCarcloudScheduleMyGetResponseBean getZebra_carcloud_schedule_my_get_response() {
        return zebra_carcloud_schedule_my_get_response;
    }

    public void setZebra_carcloud_schedule_my_get_response(ZebraCarcloudScheduleMyGetResponseBean zebra_carcloud_schedule_my_get_response) {
        this.zebra_carcloud_schedule_my_get_response = zebra_carcloud_schedule_my_get_response;
    }

    /**
     * Holds the list of schedule entries; the list is null until set.
     */
    public static class ZebraCarcloudScheduleMyGetResponseBean {
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * Stored as a long, separate from the date and time strings, and no code here keeps
             * the three in step.
             */
            public long datetime;

            public String subject;//主题
            public String title;//名称（地点）
            public String address;//地点
            public String date;//日期
            public String time;//时间
            public String nextScheduleDrive;
            /**
             * An int, unlike the string type codes above, so getTypeString and getTypeIconId can't
             * take it without a conversion.
             */
            public int bizType;//提醒类型
            public String vin;//车架号

            public long getDatetime() {
                return datetime;
            }

            public void setDatetime(long datetime) {
                this.datetime = datetime;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getNextScheduleDrive() {
                return nextScheduleDrive;
            }

            public void setNextScheduleDrive(String nextScheduleDrive) {
                this.nextScheduleDrive = nextScheduleDrive;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getBizType() {
                return bizType;
            }

            public void setBizType(int bizType) {
                this.bizType = bizType;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }
        }
    }
}
