/*
 * Serializable result of an account lookup by phone number: userExistStatus is "1" when the user
 * exists and "0" when not. Every accessor is declared native, so its body lives in native code
 * bound at runtime.
 */
package org.calderel.teleri.bindcar.bean;

import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 
* 类描述：通过手机号搜索用户是否存在
*
 */
@NotProguard
public class OemAccountBean implements Serializable {

    //用户是否存在   1：存在；0：不存在
    public String userExistStatus;
    
    //第三方oem品牌
    public String oemCode;
    
    //品牌手机号
    public String oemLoginPhone;
    
    //品牌名称
    public String brandName;

    /**
     * Native method with no Java body; if no implementation has been linked, calling it throws
     * UnsatisfiedLinkError.
     */
    public native String getUserExistStatus() ; 

    public native void setUserExistStatus(String userExistStatus);

    public native String getOemCode() ; 

    public native void setOemCode(String oemCode);

    public native String getOemLoginPhone() ; 

    public native void setOemLoginPhone(String oemLoginPhone) ; 

    public native String getBrandName() ; 

    public native void setBrandName(String brandName) ; 

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemAccountBean.class);
    }
}
