/*
 * One page of VIP card results: the card list together with the page size, page number and total
 * count.
 */
package org.calderel.teleri.cardbag.bean;

import java.util.List;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class VipCardInfoDtoBean {

    public long pageSize;
    public long totalCount;
    public long pageNum;
    public List<VipCardInfoDto> data;

}
