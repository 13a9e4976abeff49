/*
 * Data holder that adds content fields on top of FlashBean: detail text, title, landing page,
 * status, a user group id, an extension value, an external number of any type, and start and end
 * times each kept as a number and as a string.
 */
package org.calderel.teleri.bean;

public class AdsBean extends FlashBean{
	
	public String contentDetail;
	/**
	 * contentEndTime and contentEndTimeStr are separate fields; setting one never updates the
	 * other, and the same holds for the start pair.
	 */
	public long contentEndTime;
	public String contentEndTimeStr;
	public int contentId;
	public long contentStartTime;
	public String contentStartTimeStr;
	public String contentTitle;
	public String extendValue;
	/**
	 * Typed Object, so callers must check the runtime type before casting what getExternalNumber
	 * returns.
	 */
	public Object externalNumber;
	public String landingPage;
	public int status;
	public int userGroupId;
	
	
	public String getContentDetail() {
		return contentDetail;
	}
	public void setContentDetail(String contentDetail) {
		this.contentDetail = contentDetail;
	}
	/**
	 * Values come back exactly as stored, with no check that the start comes before the end.
	 */
	public long getContentEndTime() {
		return contentEndTime;
	}
	public void setContentEndTime(long contentEndTime) {
		this.contentEndTime = contentEndTime;
	}
	public String getContentEndTimeStr() {
		return contentEndTimeStr;
	}
	public void setContentEndTimeStr(String contentEndTimeStr) {
		this.contentEndTimeStr = contentEndTimeStr;
	}
	public int getContentId() {
		return contentId;
	}
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}
	public long getContentStartTime() {
		return contentStartTime;
	}
	public void setContentStartTime(long contentStartTime) {
		this.contentStartTime = contentStartTime;
	}
	public String getContentStartTimeStr() {
		return contentStartTimeStr;
	}
	public void setContentStartTimeStr(String contentStartTimeStr) {
		this.contentStartTimeStr = contentStartTimeStr;
	}
	public String getContentTitle() {
		return contentTitle;
	}
	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}
	public String getExtendValue() {
		return extendValue;
	}
	public void setExtendValue(String extendValue) {
		this.extendValue = extendValue;
	}
	public Object getExternalNumber() {
		return externalNumber;
	}
	public void setExternalNumber(Object externalNumber) {
		this.externalNumber = externalNumber;
	}
	public String getLandingPage() {
		return landingPage;
	}
	public void setLandingPage(String landingPage) {
		this.landingPage = landingPage;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getUserGroupId() {
		return userGroupId;
	}
	public void setUserGroupId(int userGroupId) {
		this.userGroupId = userGroupId;
	}
	
	
	
}
