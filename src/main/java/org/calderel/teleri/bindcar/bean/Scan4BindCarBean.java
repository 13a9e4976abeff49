/*
 * Holds a scanned code, a VIN and a timestamp, all stored as strings.
 */
package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Scan4BindCarBean {
	public String scode;
	public String vin;
	//时间戳
	public String timestamp;

}
