/*
 * Handles the bound-vehicle response on the violation query page. It hides loading and shows the
 * check-network hint on any failure. On success it resets retryCount and moves on to
 * requestStatistics.
 */
package org.calderel.teleri.activity;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.BoundVinBean;
import org.calderel.teleri.net.HttpPostTask;

/**
 * 违章查询：绑定车辆列表取到后去取违章统计；取不到时提示检查网络
 */
class BoundVinCallback implements HttpPostTask.OnTaskFinishedListener {
    private final ViolationQueryActivity activity;

    BoundVinCallback(ViolationQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(int errorCode, String result, long requestTime) {
        activity.hideLoading();
        BoundVinBean bean = null;
        if (errorCode == HttpPostTask.SUCCESS_REQUEST && result != null) {
            try {
                bean = JSON.parseObject(result, BoundVinBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
        // A failed request and unparsable JSON are handled the same way; the bean's contents are
        // not inspected, only whether it parsed.
        if (bean == null) {
            activity.hintView.setText(R.string.check_network);
            activity.hintView.setVisibility(android.view.View.VISIBLE);
            return;
        }
        // Reset before requestStatistics, so the statistics step starts with a fresh retry count.
        activity.retryCount = 0;
        activity.requestStatistics();
    }
}
