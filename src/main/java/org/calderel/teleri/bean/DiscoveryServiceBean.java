/*
 * Holds one discovery-feed item: an image link, a landing page, a title, an item type, detail text
 * and a tag. It is Serializable, so it can be written with Java serialization. The getters for
 * landingPage, contentTitle and contentDetail turn null into an empty string. imgLink, itemType
 * and tag are returned as stored and may be null.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

public class DiscoveryServiceBean implements Serializable {
    public String imgLink;
    public String landingPage;
    public String contentTitle;
    public String itemType;
    public String contentDetail;
    public String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public String getLandingPage() {
        // Maps null to "", so callers can call string methods on the result without a null check.
        if(landingPage == null){
            return "";
        }
        return landingPage;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public String getContentTitle() {
        if(contentTitle == null){
            return "";
        }
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getContentDetail() {
        if(contentDetail == null){
            return "";
        }
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }
}
