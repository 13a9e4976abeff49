/*
 * There are only getters, so nothing in this class sets the values. status is an int and
 * fileDuration a string, and any unset field reads as 0 or null. The set and upload results reuse
 * these same fields.
 */
package org.calderel.teleri.bean;

/**
 * 欢迎音一条记录（查询、设置、上传的返回共用这些字段）。
 */
public class QueryVoiceResponseData {
	private long id;
	private String title;
	private int status;
	private String createTime;
	private String fileDuration;

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getStatus() {
		return status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getFileDuration() {
		return fileDuration;
	}
}
