package org.calderel.teleri.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * Title: 公共Bean
 */
@NotProguard
public class CommonBean {
    /**
     * 设置的关键字
     */
    public String settingKey;
    /**
     * 设置的值
     */
    public String settingValue;
    /**
     * 设置的车型
     */
    public String modelName;
    /**
     * 设置的OEM
     */
    public String oemCode;

}
