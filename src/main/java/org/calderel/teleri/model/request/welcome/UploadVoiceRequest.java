/*
 * Describes a wav upload in the welcome business type: getFile hands the file itself to the
 * UploadRequest side, while getParams describes it to uploadFile with token, timestamp, fixed
 * status and type, size, title, name and duration.
 */
package org.calderel.teleri.model.request.welcome;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.request.updown.UpDownListener;
import com.cyderen.sdk.core.net.request.updown.UploadRequest;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class UploadVoiceRequest extends OemRequest implements UploadRequest {
    public File uploadFile;
    public String title;
    public String fileName;
    /**
     * costTime is a whole number of seconds, split into mm:ss when the parameters are built.
     */
    public int costTime;

    public UploadVoiceRequest(File uploadFile, String title, String fileName, int costTime) {
        this.uploadFile = uploadFile;
        this.title = title;
        this.fileName = fileName;
        this.costTime = costTime;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.welcome;
    }

    @Override
    public String getApiName() {
        return "uploadFile";
    }

    /**
     * uploadFile must be non-null by the time getParams runs because its length is read; for a
     * path that does not exist File.length() gives 0. Durations of an hour or more keep counting
     * minutes, so 3725 gives "62:05". fileSize goes in as a long and status as an Integer, the
     * rest as strings.
     */
    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("token", getToken());
        params.put("status", 1);// 1上传  2下载
        params.put("fileType", "wav");
        params.put("fileSize", uploadFile.length());
        params.put("title", title);// 录音备注名
        params.put("fileName", fileName);
        // Split into minutes and seconds: a costTime of 7 gives "00:07".
        params.put("fileDuration", String.format(Locale.US, "%02d:%02d", costTime / 60, costTime % 60));// 录音时间  格式mm:ss 秒表示去除小数点后多于位数
        return params;
    }

    @Override
    public UpDownListener getListener() {
        return null;
    }

    @Override
    public File getFile() {
        return uploadFile;
    }
}
