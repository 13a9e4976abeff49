/*
 * Two-value choice, ALL or TOP, of which corners get rounded.
 */
package org.calderel.teleri.ui.utils.glide;

/**
 * 圆角位置
 */
public enum CornerType {
    ALL, TOP
}
