/*
 * One city index entry made of a score, title, ranking text, content and an icon type number. It
 * is built in one constructor call.
 */
package org.calderel.teleri.bean;

public class CityIndexBean {
	/**
	 * Assigns every field once, but the fields are public, so callers can still change them
	 * afterwards.
	 */
	public CityIndexBean(int score, String title, String ranking,
			String content, int iconType) {
		super();
		this.score = score;
		this.title = title;
		this.ranking = ranking;
		this.content = content;
		this.iconType = iconType;
	}
	public int score;
	public String title;
	public String ranking;
	public String content;
	public int iconType;
	@Override
	public String toString() {
		return "CityIndexBean [score=" + score + ", title=" + title
				+ ", ranking=" + ranking + ", content=" + content
				+ ", iconType=" + iconType + "]";
	}
	
	
	
}
