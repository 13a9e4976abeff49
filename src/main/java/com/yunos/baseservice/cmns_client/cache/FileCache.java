/*
 * Keeps one text string in a file under a shared cache directory and treats it as stale once the
 * file's modification time is older than a set lifetime. The constructor creates the directory and
 * fixes the File. After that, update overwrites the file, get reads it back only while it is
 * valid, and clear deletes it. The directory is read once from LoginStatus.cacheFilePath when the
 * class is first initialized, so that path must be set before any FileCache is used.
 */
package com.yunos.baseservice.cmns_client.cache;

import android.util.Log;

import com.yunos.baseservice.cmns_client.client.LoginStatus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileCache {
	private static final String rootPath = LoginStatus.cacheFilePath;
	private String filePath = null;
	private String TAG = LoginStatus.TAG;
	/**
	 * Lifetime in milliseconds, measured against the file's last-modified time; a negative value
	 * means the entry never expires.
	 */
	private long lifeTime;
	private File file = null;

	public FileCache(String filePath, long lifeTime) {
		this.filePath = filePath;
		this.lifeTime = lifeTime;

		mkdirRoot();
		file = new File(rootPath, this.filePath);
	}

	/**
	 * 删除该文件
	 */
	public void clear() {
		if (exists()) {
			file.delete();
		}
	}

	/**
	 * 是否存在缓存文件
	 */
	public boolean exists() {
		return file.exists();
	}

	/**
	 * 缓存文件存在且未过期,返回缓存文件中的内容
	 */
	public String get() {
		StringBuffer sb = new StringBuffer();
		if (exists() && valid()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(
						new FileInputStream(file)));
				String line;
				// readLine drops line breaks, so stored content "a\nb" comes back as "ab".
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				return sb.toString();
			} catch (FileNotFoundException e) {
				Log.e(TAG, "get cache file error", e);
			} catch (IOException e) {
				Log.e(TAG, "get cache file error", e);
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						Log.e(TAG, "get cache file error", e);
					}
				}
			}
		}
		// Missing, expired and unreadable files all yield an empty string, never null.
		return "";
	}

	/**
	 * 如果缓存目录不存在,先创建目录
	 */
	public void mkdirRoot() {
		File cachedir = new File(rootPath);
		if (!cachedir.exists()) {
			cachedir.mkdirs();
		}
	}

	/**
	 * 更新缓存文件内容<已存尽自动创建>
	 * 
	 * @param content
	 *            新内容
	 */
	public void update(String content) {
		OutputStreamWriter ou = null;
		try {
			// FileOutputStream truncates the file, and the write refreshes its modification time,
			// which restarts the lifetime.
			ou = new OutputStreamWriter(
					new FileOutputStream(file));
			ou.write(content);
			ou.flush();
		} catch (IOException ex) {
			Log.e(TAG, "updata cache file error", ex);
		}finally{
			if(ou != null){
				try {
					ou.close();
				} catch (IOException e) {
					Log.e(TAG, "updata cache file error", e);
				}
			}			
		}
	}

	/**
	 * 缓存文件是否过期
	 */
	public boolean valid() {
		boolean isValid = false;
		if (exists()) {
			if (lifeTime < 0) {
				isValid = true;// 创建该FileCache时没为文件设置过期时间
			} else {
				long curt = System.currentTimeMillis();
				long mft = file.lastModified();

				// Example: with lifeTime 60000 and a file written 30000 ms ago, 30000 <= 60000, so
				// the file is still valid.
				if (curt - mft <= lifeTime) {// 没过期,可以用
					isValid = true;
				} else {
					isValid = false;
				}
			}
		}
		return isValid;
	}
}
