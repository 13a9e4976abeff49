package org.calderel.teleri.core.event;

import io.reactivex.subjects.PublishSubject;

/**
 * name Event
 * describe 事件分发
 */
public class Event {

    // 车辆切换事件
    public static PublishSubject<String> SWITCH_VIN = PublishSubject.create();

    // 登出事件
    public static PublishSubject<String> LOGOUT = PublishSubject.create();

    // 首页下拉刷新
    public static PublishSubject<String> HOME_PTR = PublishSubject.create();

    // 消息弹出窗口关闭事件
    public static PublishSubject<String> MESSAGE_DIALOG_CLOSED = PublishSubject.create();

    // 个人信息更新事件
    public static PublishSubject<String> USER_INFO_UPDATE = PublishSubject.create();

    // 主题换肤开始和结束事件
    public static PublishSubject<Boolean> THEME_PROGRESS_STATE = PublishSubject.create();

    // 车身透明度百分比
    public static PublishSubject<Double> CAR_BODY_ALPHA_PERCENT = PublishSubject.create();

    // 智能消息隐藏事件
    public static PublishSubject<Boolean> INTELLIGENCE_MSG_HIDE = PublishSubject.create();
}
