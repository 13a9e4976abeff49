/*
 * An integer x,y coordinate pair for drawing, given at construction.
 */
package org.calderel.teleri.bean;

/**
 * 绘制点坐标bean
 * 
 */
public class DrawPointBean {
	public int x;
	public int y;

	public DrawPointBean(int x, int y) {
		super();
		this.x = x;
		this.y = y;
	}

	
}
