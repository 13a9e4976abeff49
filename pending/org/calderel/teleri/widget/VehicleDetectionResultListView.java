/*
 * Builds a list whose top is a stack of inflated headers: a hidden placeholder, the overall check
 * result, a fault section holding its own nested fault list, and the detailed result. Callers
 * reach some of the inner views through getters and fill them in. Every touch this list dispatches
 * first asks its ancestors not to intercept, so a scrolling parent cannot take over its gestures.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.calderel.teleri.R;

/**
 * @Description 诊断结果列表控件
 */
public class VehicleDetectionResultListView extends ListView {

    /**
     * Kept only so initHeaders can inflate the header layouts.
     */
    private Context context;
    /** 详细结果头布局 */
    private View resultHeader;
    /** 顶部带遮挡距离视图 */
    private View topOccView;
    /** 检测总结果文字 */
    private TextView checkResultText;
    /** 行驶多少公里后数故障字段 */
    private TextView driveDistanceText;
    /** 下次检测距离字段 */
    private TextView nextDistanceText;
    /** 存在故障项头布局 */
    private View faultHeader;
    /** 检测故障列表 */
    private DetectionFaultListView faultListView;
    /** 检测结果顶部头布局 */
    private View checkTopHeader;

    public VehicleDetectionResultListView(Context context) {
        // Both shorter constructors end in the three-argument one, so the headers are set up
        // however the view is created.
        this(context, null);
    }

    /**
     * 按xml指定的属性加载时回调用的构造函数
     */
    public VehicleDetectionResultListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 按指定的自动义属性加载时间回调用的构造函数
     */
    public VehicleDetectionResultListView(Context context, AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initHeaders();
    }

    /**
     * 初始化头布局
     */
    private void initHeaders() {
        //去掉顶部和底部阴影
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        //隐藏的头布局，占位置
        addHeaderView(View.inflate(context, R.layout.head_hide, null));
        //检测结果顶部头布局
        checkTopHeader = View.inflate(context, R.layout.head_check_top, null);
        //存在故障项头布局
        faultHeader = View.inflate(context, R.layout.head_find_fault, null);
        //详细结果头布局
        resultHeader = View.inflate(context, R.layout.head_check_result, null);

        // Child views are looked up in the inflated trees before those trees are added. This works
        // because the lookups only need the inflation, not the attachment.
        topOccView = resultHeader.findViewById(R.id.v_top_occ);
        checkResultText = (TextView) checkTopHeader.findViewById(R.id.tv_vehicle_detection_result);
        driveDistanceText = (TextView) resultHeader.findViewById(R.id.tv_drive_distance);
        nextDistanceText = (TextView) resultHeader.findViewById(R.id.tv_next_distance);
        faultListView = (DetectionFaultListView) faultHeader.findViewById(R.id.lv_fault);

        // The order of these calls sets the order on screen, below the placeholder header added
        // first.
        addHeaderView(checkTopHeader);
        addHeaderView(faultHeader);
        addHeaderView(resultHeader);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /*
         总是让父控件禁止拦截触摸事件
          */
        this.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /***
     * 获取检测总结果文字控件
     */
    public TextView getCheckResult() {
        return this.checkResultText;
    }

    /***
     * 获取存在故障项头布局对象
     */
    public View getHeadFaultView() {
        return faultHeader;
    }

    /***
     * 获取顶部带遮挡距离视图
     *
     */
    public View getTopOccView() {
        return topOccView;
    }

    /***
     * 获取检测故障列表对象
     */
    public ListView geteFaultListView() {
        // Returns the nested DetectionFaultListView typed as a plain ListView.
        return faultListView;
    }
}
