package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * TODO 联通接口的实体类
 * */
@NotProguard
public class ChinaUnicomVerifyBean {

    /**证件号（虚拟码）*/
    public String id_code;

    /**证件号*/
    public String mv_code;

    /**查询结果*/
    public String result;

}
