/*
 * Groups a user name, a login user id and a software type with a BaseVersionInfo payload, all as
 * plain public fields.
 */
package org.calderel.teleri.bean;

public class SendVersionInfo {

	public  String user_name ;
	public  long software_type;
	public  String LoginUserID;
	public  BaseVersionInfo payload;
	
	
    public String getUser_name() {
        return user_name;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
    public long getSoftware_type() {
        return software_type;
    }
    public void setSoftware_type(long software_type) {
        this.software_type = software_type;
    }
    public String getLoginUserID() {
        return LoginUserID;
    }
    public void setLoginUserID(String loginUserID) {
        LoginUserID = loginUserID;
    }
    /**
     * The version-info accessors read and write the payload field, so either name reaches the same
     * object.
     */
    public BaseVersionInfo getVersionInfo() {
        return payload;
    }
    public void setVersionInfo(BaseVersionInfo payload) {
        this.payload = payload;
    }
	
	
	
}
