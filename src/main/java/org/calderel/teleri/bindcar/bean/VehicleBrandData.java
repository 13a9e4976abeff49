/*
 * Groups an OEM code and name with that OEM's list of brands. Each entry is a VehicleBrand that
 * stores its identity, names, logo, dates, status and row version as strings.
 */
package org.calderel.teleri.bindcar.bean;

import java.util.List;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * TODO 默认品牌实体类
 * 
 */
@NotProguard
public class VehicleBrandData {

    public String oemCode;
    public String oemName;
    public List<VehicleBrand> vehicleBrandList;
    
    /**
     * VehicleBrand is a non-static inner class, so each instance belongs to an enclosing
     * VehicleBrandData.
     */
    @NotProguard
    public  class VehicleBrand{
        public String id;
        public String  oemId;
        public String  brandId;
        public String isValid;
        public String brandCode;
        public String brandName;
        public String  brandNameEn;
        public String  brandNameSpell;
        public String logoUrl;
        public String  launchDate;
        public String  faceOutDate;
        public String  status;
        public String  description;
        public String  rescuePhone;
        public String  createTime;
        public String  updateTime;
        public String   rowVersion;
    }
}
