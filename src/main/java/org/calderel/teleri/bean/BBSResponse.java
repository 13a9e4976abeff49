/*
 * Holds the recommended topics from a forum reply as a list of BBSRecommendBean.
 */
package org.calderel.teleri.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The forum's recommended topics (api.php?mod=topic): the list comes under "return".
 */
public class BBSResponse {
    /**
     * The JSON key "return" is a Java keyword, so both the Gson and fastjson annotations map it
     * onto returnX.
     */
    @SerializedName("return")
    @JSONField(name = "return")
    public List<BBSRecommendBean> returnX;

    public List<BBSRecommendBean> getReturnX() {
        return returnX;
    }

    public void setReturnX(List<BBSRecommendBean> returnX) {
        this.returnX = returnX;
    }
}
