/*
 * Holds an int category, a checked flag and a path string, all changeable through setters. The
 * no-argument constructor leaves them at 0, false and null.
 */
package org.calderel.teleri.bean;

public class MomentsItem {
	private int cat;
	private boolean checked;
	private String path;

	public MomentsItem() {
		super();
	}

	public MomentsItem(int cat, boolean checked, String path) {
		super();
		this.cat = cat;
		this.checked = checked;
		this.path = path;
	}

	public int getCat() {
		return cat;
	}

	public String getPath() {
		return path;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setCat(int cat) {
		this.cat = cat;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
