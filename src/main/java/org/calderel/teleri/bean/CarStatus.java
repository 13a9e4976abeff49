/*
 * Groups one vehicle snapshot into a plain holder with getters and setters: the vehicle values,
 * its state, its position, a list of alerts and the time the data changed. isCache tells callers
 * whether the snapshot came from local storage rather than a fresh fetch. It starts false, so only
 * code that loads a snapshot locally needs to set it to true.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 * 车辆状态信息实体类
 */
public class CarStatus {

	public VehicleValue vehicleValue;// 车辆数据实体
	public VehicleState vehicleState;// 车辆状态实体
	public Position vehiclePosition;// 车辆位置信息
	public List<VehicleAlerts> vehicleAlerts;// 车辆报警信息
	public long updateTime;// 数据变更时间
	public boolean isCache = false;// 数据是否从本地获取

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public VehicleValue getVehicleValue() {
		return vehicleValue;
	}

	public void setVehicleValue(VehicleValue vehicleValue) {
		this.vehicleValue = vehicleValue;
	}

	public VehicleState getVehicleState() {
		return vehicleState;
	}

	public void setVehicleState(VehicleState vehicleState) {
		this.vehicleState = vehicleState;
	}

	public Position getVehiclePosition() {
		return vehiclePosition;
	}

	public void setVehiclePosition(Position vehiclePosition) {
		this.vehiclePosition = vehiclePosition;
	}

	public List<VehicleAlerts> getVehicleAlerts() {
		return vehicleAlerts;
	}

	public void setVehicleAlerts(List<VehicleAlerts> vehicleAlerts) {
		this.vehicleAlerts = vehicleAlerts;
	}

	public boolean isCache() {
		return isCache;
	}

	public void setCache(boolean isCache) {
		this.isCache = isCache;
	}

}
