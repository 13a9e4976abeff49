/*
 * Wraps a list of AdsBean in mLists, exposed through getLists and setLists, which store and return
 * the same list reference.
 */
package org.calderel.teleri.bean;

import java.util.List;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class AdsListBean {
	
	public List<AdsBean> mLists;

	public List<AdsBean> getLists() {
		return mLists;
	}

	public void setLists(List<AdsBean> mLists) {
		this.mLists = mLists;
	}

}
