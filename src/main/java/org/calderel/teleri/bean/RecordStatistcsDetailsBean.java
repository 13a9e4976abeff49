/*
 * Holds paged violation records as req_id and data, where data has total_count, total_pages and a
 * list of ViolationRecordDetails, each with an optional PoiBean. All four classes override clone
 * as a public covariant method over Object.clone, so each clone is shallow at its own level.
 * toString cascades down the same chain.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class RecordStatistcsDetailsBean implements Cloneable{

	public RecordStatistcsDetailsData data;
	public String req_id;

	@Override
	public String toString() {
		return "RecordStatistcsDetailsBean [data=" + data + ", req_id="
				+ req_id + "]";
	}

	/**
	 * super.clone copies field references only. After b2 = b1.clone(), b2.data == b1.data, so
	 * setting b2.data.total_count = 5 also changes b1. Clone data and its list separately to get
	 * an independent copy.
	 */
	@Override
	public RecordStatistcsDetailsBean clone() {
		RecordStatistcsDetailsBean bean = null;
		// The class implements Cloneable, so Object.clone does not throw here and the null return
		// is not reached.
		try {
			bean = (RecordStatistcsDetailsBean) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return bean;

	}
	
	public static class RecordStatistcsDetailsData implements Cloneable{

		public int total_count;
		public int total_pages;
		public ArrayList<ViolationRecordDetails> violationRecordList;
		@Override
		public String toString() {
			return "RecordStatistcsDetailsData [total_count=" + total_count
					+ ", total_pages=" + total_pages
					+ ", violationRecordList=" + violationRecordList + "]";
		}

		@Override
		public RecordStatistcsDetailsData clone() {
			RecordStatistcsDetailsData data = null;
			try {
				// The violationRecordList reference is shared with the clone, so adding to one
				// list shows in both.
				data = (RecordStatistcsDetailsData) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return data;
		}
		
		
		public static class ViolationRecordDetails implements Cloneable{
			
			/**
			 * 违章信息实体类
			 */
			// 地点
			public PoiBean poi;
			// 车牌号
			public String plate_num;
			// 时间
			public String spi_date;
			// 缴纳地点
			public String city_name;
			// 区域
			public String area;

			// 违章信息
			public String act;
			// 罚金
			public double money;
			// 扣分
			public int fen;
			// 处理
			public int is_handled;
			
			/**
			 * toString leaves this flag out, so logs do not show it; it defaults to false.
			 */
			public boolean noViolation;
			@Override
			public String toString() {
				return "ViolationRecordDetails [poi=" + poi + ", plate_num="
						+ plate_num + ", spi_date=" + spi_date + ", city_name="
						+ city_name + ", area=" + area + ", act=" + act
						+ ", money=" + money + ", fen=" + fen + ", is_handled="
						+ is_handled + "]";
			}
			@Override
			public ViolationRecordDetails clone() {
				ViolationRecordDetails details = null;
				try {
					details = (ViolationRecordDetails) super.clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				return details;
			}

			
			public static class PoiBean implements Cloneable{

				public String longitude;
				public String latitude;
				public String address;
				@Override
				public String toString() {
					return "PoiBean [longitude=" + longitude + ", latitude="
							+ latitude + ", address=" + address + "]";
				}
				@Override
				public PoiBean clone() {
					PoiBean bean = null;
					try {
						bean = (PoiBean) super.clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					return bean;
				}
			
			}
			
		}
		
	}

}
