/*
 * Holds the help center's question texts as a list of strings behind a getter and setter.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 * 帮助中心的问题列表
 */
public class AllQuestionsData {
	private List<String> question;

	public List<String> getQuestion() {
		return question;
	}

	public void setQuestion(List<String> question) {
		this.question = question;
	}
}
