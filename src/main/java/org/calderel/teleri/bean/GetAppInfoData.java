/*
 * App release details: id, update date, description text, download url, a numeric version id and a
 * version name, all stored and returned unchanged.
 */
package org.calderel.teleri.bean;

public class GetAppInfoData {
	private String id;
	/**
	 * The update date is a long that starts at 0 when unset. Its unit is not fixed by this class.
	 */
	private long app_update_date;
	private String detail;
	private String app_url;
	/**
	 * The version id is an int, so unlike version_name it can be compared with < or > directly.
	 */
	private int version_id;
	private String version_name;
	public String getId() {
		return id;
	}
	public long getApp_update_date() {
		return app_update_date;
	}
	public String getDetail() {
		return detail;
	}
	public String getApp_url() {
		return app_url;
	}
	public int getVersion_id() {
		return version_id;
	}
	public String getVersion_name() {
		return version_name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setApp_update_date(long app_update_date) {
		this.app_update_date = app_update_date;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setApp_url(String app_url) {
		this.app_url = app_url;
	}
	public void setVersion_id(int version_id) {
		this.version_id = version_id;
	}
	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}
	

}
