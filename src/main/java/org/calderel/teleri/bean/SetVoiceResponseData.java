package org.calderel.teleri.bean;

/** 设置欢迎音的返回记录。 */
public class SetVoiceResponseData extends QueryVoiceResponseData {
}
