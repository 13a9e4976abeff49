/*
 * Checks the home-page journey-plan adapter and the drive-time formatter. A single plan with
 * viewType 2 is bound into a RecyclerView and must produce exactly one row of that type.
 * JourneyArrangeBean.formatDriveTime turns a seconds string into day, hour and minute text.
 */
package org.calderel.teleri.journeyarrange;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页行程卡片（不开 ObjectBox：其 Linux 本地库只有 x86 版）：列表按 viewType 出条目；预计行驶时长的换算规则
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JourneyArrangeTest {

    @Test
    public void listsThePlansAndFormatsTheDriveTime() {
        // The context pool and UI framework are initialised by hand, as the plain Application does
        // neither.
        org.calderel.teleri.core.utils.ContextPool.init(org.robolectric.RuntimeEnvironment.getApplication());
        org.calderel.teleri.ui.FrameworkUIKt.init();
        List<JourneyArrangeBean> plans = new ArrayList<>();
        JourneyArrangeBean none = new JourneyArrangeBean();
        // Type 2 is the only row type in the list, and getItemViewType(0) must report it
        // unchanged.
        none.setViewType(2);
        none.setDatetime(System.currentTimeMillis());
        plans.add(none);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        JourneyArrangeAdapter adapter = new JourneyArrangeAdapter(new ArrayList<>());
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.replaceData(plans, false, true);
        // Measuring with unspecified specs and laying out at 1080x1920 makes the RecyclerView bind
        // its rows without a window traversal, so getChildCount counts bound rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        assertEquals(2, adapter.getItemViewType(0));

        // 93784 s is one day (86400) plus 7384 s, which is 2 hours (7200) plus 184 s, which is 3
        // minutes with 4 seconds dropped.
        assertEquals("预计行驶1天2小时3分钟", JourneyArrangeBean.formatDriveTime("93784"));
        // 172800 s is exactly two days; the result carries a fatigue warning in place of hour and
        // minute parts.
        assertEquals("预计行驶2天，路程过长，请勿疲劳驾驶", JourneyArrangeBean.formatDriveTime("172800"));
        // Text that does not parse counts as zero minutes, while an empty string gives an empty
        // result.
        assertEquals("预计行驶0分钟", JourneyArrangeBean.formatDriveTime("abc"));
        assertEquals("", JourneyArrangeBean.formatDriveTime(""));
    }
}
