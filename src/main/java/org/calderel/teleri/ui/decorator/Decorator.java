/*
 * Contract for objects that attach to a view and restyle it from a style object. init attaches,
 * detach releases, onStyle applies a style (the implementations here treat null as defaults), and
 * resume and pause bracket the active period.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 装饰器
 */

public interface Decorator<TView, TStyle> {
    /**
     * 装饰器初始化
     */
    void init(TView view, Context context, AttributeSet attrs);

    /**
     * 反初始化
     */
    void detach();

    /**
     * 设置style类型
     */
    void setStyleType(String type);

    /**
     * 用指定样式装饰一次view
     */
    void decorateOnce(TView view, TStyle style);

    /**
     * 刷新view
     */
    void onStyle(TStyle style);

    /**
     * 更新View
     */
    void postInvalidate();

    /**
     * 管理某一个TView的样式的回调函数.
     */
    void resume();

    void pause();
}
