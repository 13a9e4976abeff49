/*
 * Wraps one boxed Boolean flag that is set by the constructor or the setter. With the no-argument
 * constructor it stays null until set, and toString prints it as it is.
 */
package org.calderel.teleri.bean;

public class HasVehicletoBindBean {

	private Boolean hasVehicle;

	public HasVehicletoBindBean() {
	}

	public HasVehicletoBindBean(Boolean hasVehicle) {
		this.hasVehicle = hasVehicle;
	}

	public Boolean getHasVehicle() {
		return hasVehicle;
	}

	public void setHasVehicle(Boolean hasVehicle) {
		this.hasVehicle = hasVehicle;
	}

	@Override
	public String toString() {
		return "HasVehicletoBindBean [hasVehicle=" + hasVehicle + "]";
	}

}
