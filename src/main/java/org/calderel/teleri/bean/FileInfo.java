/*
 * Download record for one file: id, url, name, bytes finished, total length, company name and an
 * update state. A no-argument constructor leaves everything at defaults, and a full constructor
 * fills the core fields. It is Serializable so it can be passed as one object.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

public class FileInfo implements Serializable{
	/**
	 * These three constants are candidate values for fileUpdateState.
	 */
	public static final int INIT_STATE = 1;
	public static final int DOWNLOADING = 2;
	public static final int PAUSE = 3;

	private int id;
	private String url;
	private String filename;
	/**
	 * Both finished and fileLength are ints, so any progress ratio computed from them needs care
	 * with integer division. For example, 50/200 in int arithmetic gives 0.
	 */
	private int finished;
	private int fileLength;
	private String companyName;
	private int fileUpdateState;
	private String fileDone;
	private int progress;

	/**
	 * Leaves the ints at 0 and the strings at null until the setters run.
	 */
	public FileInfo() {}
	/**
	 * Sets only the seven listed fields. The other fields keep their default values.
	 */
	public FileInfo(int id, String url, String filename, int finished,
			int fileLength, String companyName, int fileUpdateState) {
		super();
		this.id = id;
		this.url = url;
		this.filename = filename;
		this.finished = finished;
		this.fileLength = fileLength;
		this.companyName = companyName;
		this.fileUpdateState = fileUpdateState;
	}
	public String getCompanyName() {
		return companyName;
	}
	public int getFileLength() {
		return fileLength;
	}
	public int getFileUpdateState() {
		return fileUpdateState;
	}
	public String getFilename() {
		return filename;
	}
	
	public int getFinished() {
		return finished;
	}
	public int getId() {
		return id;
	}
	public String getUrl() {
		return url;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setFileLength(int fileLength) {
		this.fileLength = fileLength;
	}

	public void setFileUpdateState(int fileUpdateState) {
		this.fileUpdateState = fileUpdateState;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	public void setFinished(int finished) {
		this.finished = finished;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	@Override
	public String toString() {
		return "FileInfo [id=" + id + ", url=" + url + ", filename=" + filename
				+ ", finished=" + finished + ", fileLength=" + fileLength
				+ ", companyName=" + companyName + ", fileUpdateState="
				+ fileUpdateState + "]";
	}
	
	

}
