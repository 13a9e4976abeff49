package org.calderel.teleri.bean;

/**
 * <p>Title: AuthorizationLoginCarBean.java</p>  
 * <p>Description: 授权登录车辆</p>   
 *   
=====   返回示例
{
  "data": true,
  "error_code":"",
  "error_desc":"",
  "req_id":"0000-1111-4488-4512"
}  
 */
public class AuthorizationLoginCarBean {
	/**
	 * Primitive boolean: if never set it stays false, never null.
	 */
	public boolean data;
	public String req_id;

	@Override
	public String toString() {
		return "AuthorizationLoginCarBean [data=" + data + ", req_id=" + req_id + "]";
	}

}
