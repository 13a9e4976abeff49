package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * TODO 阿里云接口的实体类
 * */
@NotProguard
public class AlibabaVerifyBean {

    /**证件号（虚拟码）*/
    public String id_code;

    /**证件号*/
    public String mv_code;

    /**查询结果*/
    public String result;

}
