/*
 * Pairs a vehicle model string with a VIN; the constructor requires both, and no no-arg
 * constructor exists.
 */
package org.calderel.teleri.bean;

/**
 * <p>Title: AdditionalInformationBean.java</p>  
 * <p>Description: 车辆附加信息类</p>   
 */
public class AdditionalInformationBean {
	public String vehicleModel;
	public String vin;

	public AdditionalInformationBean(String vehicleModel, String vin) {
		this.vehicleModel = vehicleModel;
		this.vin = vin;
	}

}
