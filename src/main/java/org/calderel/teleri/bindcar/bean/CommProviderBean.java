package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * 商户超市实体bean
 * 
 */
@NotProguard
public class CommProviderBean {

    /**用户vin码*/
    public String vin;
    
    /**0 未绑车 1 已绑车*/
    public String status;
    
    /**商户服务码*/
    public String code;
}
