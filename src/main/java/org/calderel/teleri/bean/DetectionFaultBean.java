/*
 * A named fault entry with a boolean state, set together by the constructor.
 */
package org.calderel.teleri.bean;

/**
 * 故障 Bean
 * 
 */
public class DetectionFaultBean {
	public String name;
	public boolean state;

	public DetectionFaultBean(String name, boolean state) {
		super();
		this.name = name;
		this.state = state;
	}

}
