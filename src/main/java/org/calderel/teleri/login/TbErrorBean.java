/*
 * Error body for Tb login failures. LoginPresenter$11 checks instanceof TbErrorBean before routing
 * codes 1001 to 1003. Each setter writes both its own field and the base field of the same name,
 * because the fields here hide those in ErrorResponseBase.
 */
package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.net.response.ErrorResponseBase;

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
  public int getCode()
  {
    return code;
  }
  
  @Override
  public void setCode(int code)
  {
    // The base class reads its own field for errorCode().
    this.code = code;
    super.code = code;
  }
  
  @Override
  public String getMsg()
  {
    return msg;
  }
  
  @Override
  public void setMsg(String msg)
  {
    this.msg = msg;
    super.msg = msg;
  }
  
  @Override
  public String toString()
  {
    // For example, code 1001 with msg "x" gives TbErrorBean{code=1001, msg='x'}.
    return "TbErrorBean{code=" + code + ", msg='" + msg + "'}";
  }
}
