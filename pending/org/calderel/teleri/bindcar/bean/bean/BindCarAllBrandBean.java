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
     * Accessor bodies are native. Calling one before the static block below has bound this class
     * to its library throws UnsatisfiedLinkError.
     */
    public native String getOemCode() ; 

    public native void setOemCode(String oemCode) ; 

    public native String getOemName() ; 

    public native void setOemName(String oemName) ; 

    public native String getBrandCode() ; 

    public native void setBrandCode(String brandCode);

    public native String getBrandName() ; 

    public native void setBrandName(String brandName);

    public native String getBrandNameEn() ; 

    public native void setBrandNameEn(String brandNameEn);

    public native String getBrandNameSpell() ; 

    public native void setBrandNameSpell(String brandNameSpell);

    public native String getLogoUrl() ; 

    public native void setLogoUrl(String logoUrl);

    public native String getRescuePhone() ; 

    public native void setRescuePhone(String rescuePhone);

    static {
        // Runs once, when the class is first initialised. An exception here leaves the class
        // unusable.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarAllBrandBean.class);
    }
}
