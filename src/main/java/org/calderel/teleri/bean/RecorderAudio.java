/*
 * Holds one audio recording entry for display and playback: name, time, file, play flag and
 * server-side details such as id, length, duration, status, local path and title. The
 * five-argument constructor sets only the first group; the rest start null and are filled in
 * through setters. isPlay is a shared mutable flag, so code that toggles playback must reset it on
 * the other entries itself, because nothing here does.
 */
package org.calderel.teleri.bean;

import java.io.File;

public class RecorderAudio {
	public String filename ;
	public String filetime;
	public File filepath;
	public boolean isPlay;
	public String fileId;
	public String filelength;
	public String fileduration;
	public String filestatus;
	public String filelocalpath ;
	public String filetitle;
	
	/**
	 * Leaves every field null and isPlay false, for filling through setters.
	 */
	public RecorderAudio(){
		
	}
	/**
	 * Sets only these five fields; filelength, fileduration, filestatus, filelocalpath and
	 * filetitle stay null until set.
	 */
	public RecorderAudio(String filename , String filetime , File filepath , boolean isPlay , String fileId){
		this.filename = filename;
		this.filetime = filetime;
		this.filepath = filepath;
		this.isPlay = isPlay;
		this.fileId = fileId;
	}
	/**
	 * A string path kept apart from filepath, which is a File; nothing here keeps the two in step.
	 */
	public String getFilelocalpath() {
		return filelocalpath;
	}
	public void setFilelocalpath(String filelocalpath) {
		this.filelocalpath = filelocalpath;
	}
	public String getFilestatus() {
		return filestatus;
	}
	public void setFilestatus(String filestatus) {
		this.filestatus = filestatus;
	}
	public String getFiletitle() {
		return filetitle;
	}
	public void setFiletitle(String filetitle) {
		this.filetitle = filetitle;
	}
	public String getFileduration() {
		return fileduration;
	}
	public void setFileduration(String fileduration) {
		this.fileduration = fileduration;
	}
	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	public String getFilelength() {
		return filelength;
	}
	public void setFilelength(String filelength) {
		this.filelength = filelength;
	}
	public boolean isPlay() {
		return isPlay;
	}

	/**
	 * The bean getter name for this flag is isPlay(), so the setter drops the "is".
	 */
	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public File getFilepath() {
		return filepath;
	}

	public void setFilepath(File filepath) {
		this.filepath = filepath;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFiletime() {
		return filetime;
	}

	public void setFiletime(String filetime) {
		this.filetime = filetime;
	}
}
