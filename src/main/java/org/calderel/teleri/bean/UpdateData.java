/*
 * Describes one file entry by its file name, company name, length text and an int state that pairs
 * with the three constants below.
 */
package org.calderel.teleri.bean;

public class UpdateData {
	/**
	 * The states are plain ints, so the constructor and setFileUpdateState store any value
	 * unchecked, and the no-argument constructor leaves the state at 0, which matches none of the
	 * three.
	 */
	public static final int INIT_STATE = 1;
	public static final int DOWNLOADING = 2;
	public static final int PAUSE = 3;

	private String fileName;
	private String companyName;
	/**
	 * The length is held as a string, not as a number.
	 */
	private String fileLength;
	private int fileUpdateState;

	public UpdateData() {

	}

	public UpdateData(String fileName, String companyName, String fileLength,
			int fileUpdateState) {
		super();
		this.fileName = fileName;
		this.companyName = companyName;
		this.fileLength = fileLength;
		this.fileUpdateState = fileUpdateState;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getFileLength() {
		return fileLength;
	}

	public String getFileName() {
		return fileName;
	}

	public int getFileUpdateState() {
		return fileUpdateState;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setFileLength(String fileLength) {
		this.fileLength = fileLength;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileUpdateState(int fileUpdateState) {
		this.fileUpdateState = fileUpdateState;
	}

}
