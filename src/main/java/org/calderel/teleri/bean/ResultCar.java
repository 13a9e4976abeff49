/*
 * Holds a reason code, a result string and an array of file names as public fields.
 */
package org.calderel.teleri.bean;

public class ResultCar {

	public int reson_code;

	public String result;

	public String[] file_list;

}
