/*
 * Holds a single image link with a getter and a setter.
 */
package org.calderel.teleri.bean;

public class FlashBean {
    public String imgLink;

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

}
