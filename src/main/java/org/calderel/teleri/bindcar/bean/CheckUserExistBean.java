package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * 用户是否存在实体类
 * */
@NotProguard
public class CheckUserExistBean {
    
    /**用户帐号状态
     * 0 - 未注册
     * 1 - 已注册
     * 2 - 冻结（悟空）
     * */
    public String status;


}
