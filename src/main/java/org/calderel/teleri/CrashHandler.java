/*
 * Writes uncaught exceptions to a crash log file, then passes them to the handler that was
 * installed before. getInstance returns one shared instance. init saves the previous default
 * handler and installs this one, so it must run before a crash reaches uncaughtException.
 * uncaughtException builds a header from the time, API environment and version name and code. It
 * adds the stack traces of the exception and of each cause, appends or rewrites the file at
 * getCrashPath, and finally calls the saved handler.
 */
package org.calderel.teleri;

import android.content.Context;

import com.cyderen.sdk.core.BMSdkConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.calderel.teleri.core.utils.FileUtils;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.PackageUtil;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	//系统默认的UncaughtException处理类  
	public Thread.UncaughtExceptionHandler mDefaultHandler;
	/**
	 * Created lazily under the class lock in getInstance.
	 */
	public static CrashHandler mInstance = null;

	public static CrashHandler getInstance(){
		synchronized(CrashHandler.class){
			if (null == mInstance) {
				mInstance = new CrashHandler();
			}
		}
		return mInstance;
	}

	public void init(Context ctx) {
		// Kept so that uncaughtException can hand the crash on after logging it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringBuffer sb = new StringBuffer();
		// The header is tab-separated and ends with a newline after the version code; the time
		// pattern ends with a space.
		sb.append(getFormatTime(System.currentTimeMillis()) + "\t");
		sb.append(BMSdkConfig.apiEnv() + "\t");
		sb.append(PackageUtil.getVersionName() + "\t");
		sb.append(PackageUtil.getVersionCode() + "\n");
		StringWriter sw = new StringWriter();  
		PrintWriter pw = new PrintWriter(sw);  
		ex.printStackTrace(pw);
		//导致异常的可能是cause，cause又可能有cause  
		Throwable cause = ex.getCause();  
		// Walks the cause chain until getCause returns null, printing each cause into the same
		// writer.
		while(cause != null){  
			cause.printStackTrace(pw);  
			cause = cause.getCause();  
		}
		pw.close();  
		String result = sw.toString();
		sb.append(result + "---------------------------------------------------------------------------\n");
		LogUtils.w("fatal exception: \n" + result);
		try {
			File file = new File(getCrashPath());
			// append while the log file is below 50 (size type 2)
			boolean isAppend = FileUtils.getFileOrFilesSize(file.getPath(), 2) < 50.0;
			// With isAppend false the FileOutputStream truncates the file, so the log starts over
			// once it reaches the size limit.
			BufferedWriter bw = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(file, isAppend)));
			bw.write(sb.toString());
			bw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Gives the crash back to the handler that was installed before init, so its normal
		// handling still runs.
		mDefaultHandler.uncaughtException(thread, ex);
	}
	
	public final String getFormatTime(long timeStamp){
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(new Date(timeStamp));
	}
	
	/**
	 * Creates the log directory and an empty file if they are missing, and still returns the path
	 * when that fails. The returned string matches the created file only if LOG_PATH ends with a
	 * separator.
	 */
	public final String getCrashPath() {
		try {
			File dir = new File(FileUtils.LOG_PATH);
			if (!dir.exists())
				dir.mkdirs();
			
			File f = new File(dir, FileUtils.ERROR_LOG_NAME);
			if (!f.exists())
				f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return FileUtils.LOG_PATH + FileUtils.ERROR_LOG_NAME;
	}
}
