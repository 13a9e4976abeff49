/*
 * Holds the costs and distances of one rescue call as ten plain strings. You can fill them all at
 * once through the ten-argument constructor, or one by one through the setters after the
 * no-argument constructor. Nothing here converts, checks or combines the values.
 */
package org.calderel.teleri.bean;

public class BCallRescuecost {
	private String trailerCost;
	private String otherCost;
	private String goCost;
	private String trailerMileage;
	private String returnMileage;
	/**
	 * Stored exactly as given: no method sums goCost, returnCost, trailerCost, tollCost,
	 * specialCost and otherCost into it, so it can differ from their total.
	 */
	private String totalCost;
	private String specialCost;
	private String returnCost;
	private String goMileage;
	private String tollCost;

	public BCallRescuecost() {
		super();
	}

	/**
	 * Every parameter is a String, so passing two arguments in the wrong order still compiles. The
	 * order here is trailerCost, otherCost, goCost, trailerMileage, returnMileage, totalCost,
	 * specialCost, returnCost, goMileage, tollCost, which is not the alphabetical order of the
	 * getters.
	 */
	public BCallRescuecost(String trailerCost, String otherCost, String goCost,
			String trailerMileage, String returnMileage, String totalCost,
			String specialCost, String returnCost, String goMileage,
			String tollCost) {
		super();
		this.trailerCost = trailerCost;
		this.otherCost = otherCost;
		this.goCost = goCost;
		this.trailerMileage = trailerMileage;
		this.returnMileage = returnMileage;
		this.totalCost = totalCost;
		this.specialCost = specialCost;
		this.returnCost = returnCost;
		this.goMileage = goMileage;
		this.tollCost = tollCost;
	}

	public String getGoCost() {
		return goCost;
	}

	public String getGoMileage() {
		return goMileage;
	}

	public String getOtherCost() {
		return otherCost;
	}

	public String getReturnCost() {
		return returnCost;
	}

	public String getReturnMileage() {
		return returnMileage;
	}

	public String getSpecialCost() {
		return specialCost;
	}

	public String getTollCost() {
		return tollCost;
	}

	public String getTotalCost() {
		return totalCost;
	}

	public String getTrailerCost() {
		return trailerCost;
	}

	public String getTrailerMileage() {
		return trailerMileage;
	}

	public void setGoCost(String goCost) {
		this.goCost = goCost;
	}

	public void setGoMileage(String goMileage) {
		this.goMileage = goMileage;
	}

	public void setOtherCost(String otherCost) {
		this.otherCost = otherCost;
	}

	public void setReturnCost(String returnCost) {
		this.returnCost = returnCost;
	}

	public void setReturnMileage(String returnMileage) {
		this.returnMileage = returnMileage;
	}

	public void setSpecialCost(String specialCost) {
		this.specialCost = specialCost;
	}

	public void setTollCost(String tollCost) {
		this.tollCost = tollCost;
	}

	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}

	public void setTrailerCost(String trailerCost) {
		this.trailerCost = trailerCost;
	}

	public void setTrailerMileage(String trailerMileage) {
		this.trailerMileage = trailerMileage;
	}

	@Override
	public String toString() {
		// Prints the fields in constructor parameter order; a field never set appears as the text
		// null.
		return "BCallRescuecost [trailerCost = " + trailerCost + ", otherCost = " + otherCost
				+ ", goCost = " + goCost + ", trailerMileage = "
				+ trailerMileage + ", returnMileage = " + returnMileage
				+ ", totalCost = " + totalCost + ", specialCost = "
				+ specialCost + ", returnCost = " + returnCost
				+ ", goMileage = " + goMileage + ", tollCost = " + tollCost + "]";
	}

}
