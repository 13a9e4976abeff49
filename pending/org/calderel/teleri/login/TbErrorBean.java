package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.net.response.ErrorResponseBase;

/**
 * Error response for Taobao steps. LoginPresenter$11 switches on its error code for 1001, 1002 and
 * 1003.
 */
public class TbErrorBean extends ErrorResponseBase
{
  public int code;
  public String msg;

  static
  {
    SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TbErrorBean.class);
  }
  
  public TbErrorBean() {}
  
  @Override
  public native int getCode();
  
  @Override
  public native void setCode(int code);
  
  @Override
  public native String getMsg();
  
  @Override
  public native void setMsg(String msg);
  
  @Override
  public native String toString();
}
