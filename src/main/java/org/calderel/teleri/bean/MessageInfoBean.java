/*
 * Holds one message record and builds it from an Android Cursor row by looking up each column by
 * name.
 */
package org.calderel.teleri.bean;

import android.database.Cursor;

public class MessageInfoBean {

	public int id;
	public String title;
	public String description;
	public String msg_type;
	public String user_id;
	public String push_time;
	public int state;
	public CustomContentBean custom_content;

	public static class CustomContentBean{
	}
	
	/**
	 * Reads only the cursor's current row, so the caller must position it first. custom_content is
	 * left null here, and each column name must match a column in the query.
	 */
	public static MessageInfoBean createFromCursor(Cursor cursor) {
		MessageInfoBean info = new MessageInfoBean();
		info.id = cursor.getInt(cursor.getColumnIndex("_id"));
		info.title = cursor.getString(cursor
				.getColumnIndex("title"));
		info.description = cursor.getString(cursor
				.getColumnIndex("description"));
		info.state = cursor.getInt(cursor.getColumnIndex("state"));
		info.user_id = cursor.getString(cursor
				.getColumnIndex("user_id"));
		info.push_time = cursor.getString(cursor
				.getColumnIndex("push_time"));
		info.msg_type = cursor
				.getString(cursor.getColumnIndex("msg_type"));
		return info;
	}
}
