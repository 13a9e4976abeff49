/*
 * Public name and boolean state, both set by the only constructor.
 */
package org.calderel.teleri.bean;

public class TestBean {
	public String name;
	public boolean state;
	

	public TestBean(String name, boolean state) {
		super();
		this.name = name;
		this.state = state;
	}


	
}
