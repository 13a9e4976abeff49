package org.calderel.teleri.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;

import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.ContextPool;

/**
 * 旧版界面的应用上下文入口：取 Context、打开界面、切换动画、输入过滤
 */
public class AppContext2 {

    /** 只放行可见的 ASCII 字符（去掉空格、中文和表情） */
    public static final InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c > ' ' && c < 127) sb.append(c);
        }
        return sb.length() == end - start ? null : sb;
    };

    public static Context getContext() {
        return ContextPool.getApplication();
    }

    public static void startActivity(Activity from, Class<?> to) {
        from.startActivity(new Intent(from, to));
        ActivityTransition.enter(from);
    }

    public static class ActivityTransition {
        public static void enter(Activity activity) {
            activity.overridePendingTransition(R.anim.slide_in_from_right, 0);
        }
    }
}
