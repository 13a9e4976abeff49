/*
 * Three nested levels, province to a list of cities to a list of areas, where each level is a name
 * plus the list below it and an area is the leaf. The lists are stored and returned as given, so a
 * level that was never filled is null rather than empty.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 * 省、市、区三级地址
 */
public class ProvinceInfo {
	private String province;
	private List<CityInfo> list;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public List<CityInfo> getList() {
		return list;
	}

	public void setList(List<CityInfo> list) {
		this.list = list;
	}

	/**
	 * A city has the same name-plus-list shape as a province, one level down.
	 */
	public static class CityInfo {
		private String city;
		private List<AreaInfo> list;

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public List<AreaInfo> getList() {
			return list;
		}

		public void setList(List<AreaInfo> list) {
			this.list = list;
		}

		public static class AreaInfo {
			private String area;

			public String getArea() {
				return area;
			}

			public void setArea(String area) {
				this.area = area;
			}
		}
	}
}
