/*
 * Holds one mall ad position as a position number and a name, both strings exposed only through
 * getters.
 */
package org.calderel.teleri.mall.bean;

/**
 * 商城页的广告位：位置编号与标题
 */
public class MallBean {
    private String positionNumber;
    private String positionName;

    public String getPositionNumber() {
        return positionNumber;
    }

    public String getPositionName() {
        return positionName;
    }
}
