/*
 * Holds a public key, value and selection flag. The shorter constructors leave value null and
 * isChoose false, and toString prints all three.
 */
package org.calderel.teleri.bean;

public class KeyValueBean {
	public String key;
	public String value;
	public boolean isChoose;
	public KeyValueBean(String key, String value,boolean isChoose) {
		this.key = key;
		this.value = value;
		this.isChoose=isChoose;
	}
	public KeyValueBean(String key,boolean isChoose){
		this.key=key;
		this.isChoose=isChoose;
	}
	
	public KeyValueBean(String key){
		this.key=key;
	}
	
	@Override
	public String toString() {
		return "KeyValueBean [key=" + key + ", value=" + value + ", isChoose="
				+ isChoose + "]";
	}
	
}
