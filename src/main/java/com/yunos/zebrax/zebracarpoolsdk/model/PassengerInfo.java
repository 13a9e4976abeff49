/*
 * Describes a carpool passenger and merges fields in from a JSON object. When an avatar URL is
 * present, updateData starts a download to a file named after the user id. The download callback
 * sets avatarPath on success and clears it on failure, so avatarPath follows the latest callback
 * rather than the JSON.
 */
package com.yunos.zebrax.zebracarpoolsdk.model;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.utils.AuthUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.CarpoolErrorCode;
import com.yunos.zebrax.zebracarpoolsdk.utils.FileUtil;

public class PassengerInfo {
    public String userId;
    public int historyOrderCount;
    public int favorableRate;
    public String phone;
    public String avatarUrl;
    public String avatarPath;
    public String tailNumber; //电话尾号
    public String nickName;

    /**
     * Leaves every field null or 0 until updateData or the setters fill it.
     */
    public PassengerInfo() {

    }

    /**
     * Delegates to updateData, so json must be non-null.
     */
    public PassengerInfo(JSONObject json) throws JSONException {
        updateData(json);
    }

    /**
     * Only keys that are present overwrite fields, and absent keys keep their old values, so
     * repeated calls merge partial updates.
     */
    public void updateData(JSONObject json) {
        if (json.containsKey("uid"))
            userId = json.getString("uid");
        if (json.containsKey("finishedCarpoolCount"))
            historyOrderCount = json.getInteger("finishedCarpoolCount");
        if (json.containsKey("favorableRate"))
            favorableRate = json.getInteger("favorableRate");
        if (json.containsKey("phone")) {
            phone = json.getString("phone");
        }
        if (json.containsKey("tailNumber")) {
            tailNumber = json.getString("tailNumber");
        }
        if (json.containsKey("nickName")) {
            nickName = json.getString("nickName");
        }
        // The file name uses userId as it stands at this point. If uid is absent, an earlier
        // userId is used, or "null" if none was ever set; for uid "7" the path is
        // AVATAR_IMAGE_PATH + "7.png".
        if (json.containsKey("avatarUrl")) {
            avatarUrl = json.getString("avatarUrl");
            FileUtil.downloadFile(avatarUrl, AuthUtil.AVATAR_IMAGE_PATH + userId + ".png", new FileUtil.OnDownloadCallback() {
                @Override
                public void onDownload(int ret) {
                    // Only the SUCCESS code records the file path; any other code sets avatarPath
                    // back to null.
                    if (ret == CarpoolErrorCode.SUCCESS.getCode()) {
                        avatarPath = AuthUtil.AVATAR_IMAGE_PATH + userId + ".png";
                    } else {
                        avatarPath = null;
                    }
                }

                @Override
                public void onProgress(int percent) {

                }
            });
        }

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getHistoryOrderCount() {
        return historyOrderCount;
    }

    public void setHistoryOrderCount(int historyOrderCount) {
        this.historyOrderCount = historyOrderCount;
    }

    public int getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(int favorableRate) {
        this.favorableRate = favorableRate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTailNumber() {
        return tailNumber;
    }

    public void setTailNumber(String tailNumber) {
        this.tailNumber = tailNumber;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
