/*
 * Plain holder for an integer error code and its description, with getters, setters and a toString
 * that joins both as error and msg.
 */
package com.yunos.sdk.account;

public class AuthError 
{
	public int error;
	public String errorDescription;
	
	public int getError()
	{
		return this.error;
	}
	
	public String getErrorDescription()
	{
		return this.errorDescription;
	}
	
	public void setError(int error)
	{
		this.error = error;
	}
	
	public void setErrorDescription(String errorDescription)
	{
		this.errorDescription = errorDescription;
	}
	
	public String toString()
	{
		String result = "error:" + this.error + "; msg:" + this.errorDescription;
		return result;
	}
}
