/*
 * Holds a card number, a name and an order number as plain public strings, with no behaviour.
 */
package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * TODO 判断vin码是否需要实名认证实体类
 * 
 */
@NotProguard
public class FindRealNameRegistByVinBean {
    public String cardNo;
    public String name;
    public String orderNo;
}
