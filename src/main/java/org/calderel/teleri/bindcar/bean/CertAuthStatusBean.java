package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * TODO 认证模块认证状态实体bean
 * 
 */
@NotProguard
public class CertAuthStatusBean {

    /**
     * 认证状态（{"result":2}）
     * 
     * 0 - 尚未认证
     * 
     * 1 - 审核成功
     * 
     * 2- 审核中
     * 
     * 3 - 审核失败
     */
    public String result;
}
