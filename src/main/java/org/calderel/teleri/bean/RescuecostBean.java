/*
 * Carries a rescue cost breakdown as ten strings: outbound and return legs each with a mileage and
 * a cost, trailer mileage and cost, tolls, special-vehicle fees, other costs and a total. Every
 * amount is text, so callers must parse values before doing arithmetic. Nothing here derives
 * total_cost from the other parts or checks it against them.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * All fields are String, so Java serialization writes each value, null included, without needing
 * any other serializable type.
 */
@NotProguard
public class RescuecostBean implements Serializable
{

	/** other_cost : 其他费用 */
	public String other_cost;
	/** toll_cost : 过路过桥过收费站费用 */
	public String toll_cost;
	/** return_cost : 返程费用 */
	public String return_cost;
	/** return_mileage : 返程里程 */
	public String return_mileage;
	/** go_mileage : 去程里程 */
	public String go_mileage;
	/** total_cost : 费用总计 */
	public String total_cost;
	/** special_cost : 特种车使用费 */
	public String special_cost;
	/** go_cost : 去程费用 */
	public String go_cost;
	/** trailer_mileage : 纳板车里程 */
	public String trailer_mileage;
	/** trailer_cost : 纳板车费用 */
	public String trailer_cost;

	public RescuecostBean() {
	}

	/**
	 * Ten String parameters in a row are easy to transpose. The order is other, toll, return cost,
	 * return mileage, go mileage, total, special, go cost, trailer mileage, trailer cost, and each
	 * value is stored unchecked.
	 */
	public RescuecostBean(String other_cost, String toll_cost, String return_cost, String return_mileage, String go_mileage, String total_cost, String special_cost, String go_cost, String trailer_mileage, String trailer_cost) {
		this.other_cost = other_cost;
		this.toll_cost = toll_cost;
		this.return_cost = return_cost;
		this.return_mileage = return_mileage;
		this.go_mileage = go_mileage;
		this.total_cost = total_cost;
		this.special_cost = special_cost;
		this.go_cost = go_cost;
		this.trailer_mileage = trailer_mileage;
		this.trailer_cost = trailer_cost;
	}

	public String getOther_cost()
	{
		return other_cost;
	}

	public void setOther_cost(String other_cost)
	{
		this.other_cost = other_cost;
	}

	public String getToll_cost()
	{
		return toll_cost;
	}

	public void setToll_cost(String toll_cost)
	{
		this.toll_cost = toll_cost;
	}

	public String getReturn_cost()
	{
		return return_cost;
	}

	public void setReturn_cost(String return_cost)
	{
		this.return_cost = return_cost;
	}

	public String getReturn_mileage()
	{
		return return_mileage;
	}

	public void setReturn_mileage(String return_mileage)
	{
		this.return_mileage = return_mileage;
	}

	public String getGo_mileage()
	{
		return go_mileage;
	}

	public void setGo_mileage(String go_mileage)
	{
		this.go_mileage = go_mileage;
	}

	public String getTotal_cost()
	{
		return total_cost;
	}

	public void setTotal_cost(String total_cost)
	{
		this.total_cost = total_cost;
	}

	public String getSpecial_cost()
	{
		return special_cost;
	}

	public void setSpecial_cost(String special_cost)
	{
		this.special_cost = special_cost;
	}

	public String getGo_cost()
	{
		return go_cost;
	}

	public void setGo_cost(String go_cost)
	{
		this.go_cost = go_cost;
	}

	public String getTrailer_mileage()
	{
		return trailer_mileage;
	}

	public void setTrailer_mileage(String trailer_mileage)
	{
		this.trailer_mileage = trailer_mileage;
	}

	public String getTrailer_cost()
	{
		return trailer_cost;
	}

	public void setTrailer_cost(String trailer_cost)
	{
		this.trailer_cost = trailer_cost;
	}

	@Override
	public String toString() {
		// Formats each field as "name = value" in declaration order, and null fields print as
		// "null". Unlike RescueInfoBean's toString, spaces surround each equals sign.
		return "RescuecostBean [other_cost = " + other_cost + ", toll_cost = " + toll_cost +
				", return_cost = " + return_cost + ", return_mileage = " + return_mileage + ", go_mileage = " + go_mileage +
				", total_cost = " + total_cost + ", special_cost = " + special_cost + ", go_cost = " + go_cost +
				", trailer_mileage = " + trailer_mileage + ", trailer_cost = " + trailer_cost + "]";
	}
}
