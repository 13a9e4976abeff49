package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * TODO 绑定车辆结果实体类
 * */
@NotProguard
public class BindCarResultBean {

    /**返回成功标志*/
    public String result;

}
