/*
 * Stores an uploaded picture's id and url.
 */
package org.calderel.teleri.bean;

/**
 * 保存上传图片成功后服务器返回的图片标示和图片地址
 *
 */
public class PicUploadDetail {

	/**
	 * A primitive long, so an unset id reads as 0, not null.
	 */
	private long file_id;
	private String file_url;
	public long getFile_id() {
		return file_id;
	}
	public String getFile_url() {
		return file_url;
	}
	public void setFile_id(long file_id) {
		this.file_id = file_id;
	}
	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}
	
}
