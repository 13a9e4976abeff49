/*
 * Holds a single detection score, which is set only through the constructor.
 */
package org.calderel.teleri.bean;

/**
 * 爱车安全检测结果Bean
 * 
 */
public class DetectionScoreBean {
	public int score;

	public DetectionScoreBean(int score) {
		super();
		this.score = score;
	}
	
	
}
