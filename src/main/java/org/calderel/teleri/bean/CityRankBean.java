/*
 * City ranking response: a request id and city data holding a list of RankDetailsBean rows. The
 * rows can be sorted by score.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

/**
 * 城市 车排名 bean
 * 
 */
public class CityRankBean {
	public CityRankData data;
	public String req_id;
	public static class CityRankData {
		public String city_code;
		public String city_name;
		public ArrayList<RankDetailsBean> rank_details;
	}
	
	public static class RankDetailsBean implements Comparable<RankDetailsBean>{

		public int number_of_user;
		public int proportion_of_score_above;
		public int proportion_of_score_following;
		public int rank;
		public int score;
		public String type;
		@Override
		public int compareTo(RankDetailsBean another) {
			return another.score-score;
		}
	}
}
