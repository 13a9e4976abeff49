/*
 * Holds one public account string, given through the sole constructor.
 */
package org.calderel.teleri.bean;

public class KeyAccountOtherBean {
	public String account;
	public KeyAccountOtherBean(String account){
		this.account=account;
	}
}
