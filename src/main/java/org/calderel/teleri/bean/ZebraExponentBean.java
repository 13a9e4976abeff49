/*
 * Pairs a title with its content text, both set by the constructor.
 */
package org.calderel.teleri.bean;

public class ZebraExponentBean {	
	public String title;
	public String content;
	
	public ZebraExponentBean(String title,String content) {
		this.title=title;
		this.content=content;
	}
}
