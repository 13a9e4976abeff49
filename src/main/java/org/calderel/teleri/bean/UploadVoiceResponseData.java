package org.calderel.teleri.bean;

/** 上传欢迎音的返回记录。 */
public class UploadVoiceResponseData extends QueryVoiceResponseData {
}
