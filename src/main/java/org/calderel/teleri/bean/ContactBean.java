/*
 * Plain holder for a phone contact: name, number and sort key with getters and setters, plus photo
 * id, lookup key and pinyin with setters only.
 */
package org.calderel.teleri.bean;

/** 通讯录联系人：姓名、号码、排序关键字 */
public class ContactBean {
    public String desplayName;
    public String phoneNum;
    public String sortKey;
    /**
     * A boxed Long, so the photo id can hold null.
     */
    public Long photoId;
    public String lookUpKey;
    public String pinyin;

    public String getDesplayName() {
        return desplayName;
    }

    public void setDesplayName(String desplayName) {
        this.desplayName = desplayName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public void setLookUpKey(String lookUpKey) {
        this.lookUpKey = lookUpKey;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
