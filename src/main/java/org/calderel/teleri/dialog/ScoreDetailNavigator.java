/*
 * Opens an alert titled with the name of the chosen score item, indexed as in TITLES, with one OK
 * button that only closes it.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import org.calderel.teleri.R;

/**
 * 驾驶行为分析：点一项分数时弹框说明是哪一项（0 总分，1 安全，2 绿色，3 文明，4 用车成本，5 车辆残值）
 */
public class ScoreDetailNavigator {
    private static final int[] TITLES = {R.string.score_total, R.string.score_secure,
            R.string.score_green, R.string.score_culture, R.string.score_cost,
            R.string.score_salvage};

    public static void open(Activity activity, int item) {
        // Indexes outside 0 to 5 show nothing instead of throwing.
        if (item < 0 || item >= TITLES.length) return;
        new AlertDialog.Builder(activity).setTitle(TITLES[item]).setPositiveButton(R.string.ok, null).show();
    }
}
