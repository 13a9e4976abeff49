/*
 * Brand entry for a vehicle OEM that extends SortModelBean, so it carries whatever sort fields
 * that base class defines alongside its own fields: OEM code and name, brand code, Chinese,
 * English and initial-letter names, logo URL and rescue phone. Each field is public and also has a
 * getter and setter that read or write it directly, with no checks, so null passes through
 * unchanged.
 */
package org.calderel.teleri.bindcar.bean;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bean.SortModelBean;
import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * 品牌信息实体类
 * 
 */
@NotProguard
public class BindCarAllBrandBean  extends SortModelBean {

    /** oem唯一键 */
    public String oemCode;

    /** oem名称 */
    public String oemName;

    /** 品牌键 */
    public String brandCode;

    /** 品牌名称 */
    public String brandName;
    
    /** 品牌名称英文*/
    public String brandNameEn;

    /** 中文品牌首字母 */
    public String brandNameSpell;

    /** 品牌logo地址 */
    public String logoUrl;

    /** 品牌客服电话 */
    public String rescuePhone;


    /**
     * Each accessor maps to exactly one public field, so calling a setter and writing the field
     * directly have the same effect.
     */
    public String getOemCode() { return oemCode; } 

    public void setOemCode(String oemCode) { this.oemCode = oemCode; } 

    public String getOemName() { return oemName; } 

    public void setOemName(String oemName) { this.oemName = oemName; } 

    public String getBrandCode() { return brandCode; } 

    public void setBrandCode(String brandCode) { this.brandCode = brandCode; }

    public String getBrandName() { return brandName; } 

    public void setBrandName(String brandName) { this.brandName = brandName; }

    public String getBrandNameEn() { return brandNameEn; } 

    public void setBrandNameEn(String brandNameEn) { this.brandNameEn = brandNameEn; }

    public String getBrandNameSpell() { return brandNameSpell; } 

    public void setBrandNameSpell(String brandNameSpell) { this.brandNameSpell = brandNameSpell; }

    public String getLogoUrl() { return logoUrl; } 

    public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }

    public String getRescuePhone() { return rescuePhone; } 

    public void setRescuePhone(String rescuePhone) { this.rescuePhone = rescuePhone; }

    static {
        // Runs once when the class is initialised, before any instance exists, passing the package
        // string and this class to loadJ2CSo.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarAllBrandBean.class);
    }
}
