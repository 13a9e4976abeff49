/*
 * Holds the data for one card: a target Class, Chinese and English titles, top and bottom reminder
 * texts with their colors, a number string, two Drawables and several boolean flags. Every field
 * is public, and the single constructor assigns each one from its argument. toString lists all
 * sixteen.
 */
package org.calderel.teleri.bean;

import android.graphics.drawable.Drawable;

public class MainCardBean {
	/**
	 * clazz may hold any Class object; nothing here checks it or does more than store and print
	 * it.
	 */
	public Class<?> clazz;
	public String chineseName; // 中文名
	public String englishName; // 英文名
	public String topRemind; // 顶部提示
	public String number; // 数字
	public String bottomRemind; // 底部提示
	public Drawable cardIcon; // 卡片icon
	public Drawable flagIcon; // 标志
	public boolean newmessageShow; // 小气泡
	public boolean isWarn; // 卡片警告
	public int topRemindColor;
	public int bottomRemindColor;
	public String descriptTitle;
	public String descriptContent;
	public boolean isDisable;
	public boolean isNew;
	/**
	 * Argument order differs from field order: each color int follows its reminder text, and
	 * number comes after bottomRemindColor, so callers must pass values in this parameter order,
	 * not the declaration order.
	 */
	public MainCardBean(Class<?> clazz,String chineseName, String englishName, String topRemind,
			int topRemindColor, String bottomRemind,
			int bottomRemindColor, String number, Drawable cardIcon,
			Drawable flagIcon, boolean newmessageShow, boolean isWarn,
			String descriptTitle, String descriptContent, boolean isDisable,boolean isNew) {
		this.clazz=clazz;
		this.chineseName = chineseName;
		this.englishName = englishName;
		this.topRemind = topRemind;
		this.number = number;
		this.bottomRemind = bottomRemind;
		this.cardIcon = cardIcon;
		this.flagIcon = flagIcon;
		this.newmessageShow = newmessageShow;
		this.isWarn = isWarn;
		this.topRemindColor = topRemindColor;
		this.bottomRemindColor = bottomRemindColor;
		this.descriptTitle = descriptTitle;
		this.descriptContent = descriptContent;
		this.isDisable = isDisable;
		this.isNew=isNew;
	}
	@Override
	public String toString() {
		return "MainCardBean [clazz=" + clazz + ", chineseName=" + chineseName
				+ ", englishName=" + englishName + ", topRemind=" + topRemind
				+ ", number=" + number + ", bottomRemind=" + bottomRemind
				+ ", cardIcon=" + cardIcon + ", flagIcon=" + flagIcon
				+ ", newmessageShow=" + newmessageShow + ", isWarn=" + isWarn
				+ ", topRemindColor=" + topRemindColor
				+ ", bottomRemindColor=" + bottomRemindColor
				+ ", descriptTitle=" + descriptTitle + ", descriptContent="
				+ descriptContent + ", isDisable=" + isDisable + ", isNew="
				+ isNew + "]";
	}
	
	
	
}
