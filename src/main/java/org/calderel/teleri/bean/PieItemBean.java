/*
 * Holds one pie chart item: a label with its value and colour, or a label with its number position
 * and width.
 */
package org.calderel.teleri.bean;

/**
 * @ClassName: PieItemBean
 * @Description: PieItemBean
 */
public class PieItemBean {
    public String itemType;
    public int itemColour;
    public float itemValue;
    public float numStartX;
    public float numStartY;
    public float itemValueWidth;
    /**
     * For a slice, sets label, value and colour; the position fields stay 0.
     */
    public PieItemBean(String itemType, float itemValue, int itemColour){
        this.itemType = itemType;
        this.itemValue = itemValue;
        this.itemColour = itemColour;
    }

    /**
     * For number placement, sets label, start point and width; value and colour stay 0.
     */
    public PieItemBean(String itemType, float numStartX, float numStartY, float itemValueWidth){
        this.itemType = itemType;
        this.numStartX = numStartX;
        this.numStartY = numStartY;
        this.itemValueWidth = itemValueWidth;
    }
}
