/*
 * Public-field record of a vin, a plate number, a current-plate flag and a relation string.
 */
package org.calderel.teleri.bean;

public class SelectPlateBean {
	public String vin;
	public String plateNumber;
	public boolean isCurrentPlate;
	public String relation;

	/**
	 * This is the only constructor, so every instance needs all four values up front, though the
	 * public fields can still be changed afterwards.
	 */
	public SelectPlateBean(String vin, String plateNumber,
			boolean isCurrentPlate, String relation) {
		super();
		this.vin = vin;
		this.plateNumber = plateNumber;
		this.isCurrentPlate = isCurrentPlate;
		this.relation = relation;
	}

	@Override
	public String toString() {
		return "SelectPlateBean [vin=" + vin + ", plateNumber=" + plateNumber
				+ ", isCurrentPlate=" + isCurrentPlate + ", relation="
				+ relation + "]";
	}

}
