/*
 * Models a response as req_id plus data, where data wraps a list of per-part entries and every
 * value, mileages and scores included, is a String. Each toString calls the next level's toString,
 * so printing the outer bean dumps the whole tree.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

/**
 * 配件健康度实体类
 *
 */
public class PartsScoreBean {

	public String req_id;
	public PartsScoreData data;
	@Override
	public String toString() {
		return "PartsScoreBean [data=" + data + ", req_id=" + req_id + "]";
	}
	
	public static class PartsScoreData {
		/**
		 * When this list is absent, printing shows parts_score_list=null rather than throwing.
		 */
		public ArrayList<PartsScoreListBean> parts_score_list;

		@Override
		public String toString() {
			return "PartsScoreData [parts_score_list=" + parts_score_list + "]";
		}
		
	}
	
	public static class PartsScoreListBean {
		public String maintain_mileage;
		public String parts_already_mileage;
		public String parts_score;
		public String parts_status;
		public String parts_type_id;
		public String parts_type_name;
		@Override
		public String toString() {
			return "PartsScoreListBean [maintain_mileage=" + maintain_mileage
					+ ", parts_already_mileage=" + parts_already_mileage
					+ ", parts_score=" + parts_score + ", parts_status="
					+ parts_status + ", parts_type_id=" + parts_type_id
					+ ", parts_type_name=" + parts_type_name + "]";
		}
		
	}
	
}
