/*
 * Shows the fixed error_506 dialog, with title and text taken from string resources. The route
 * data is ignored.
 */
package org.calderel.teleri.main.route;

import org.calderel.teleri.R;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.widget.ErrorDialog;

public class TaskErrorDialogHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        ErrorDialog.showErrorDialog(ContextPool.peek(), UIUtils.getString(R.string.error_506), UIUtils.getString(R.string.error_506_content))
                .setOnOKClickListener(() -> {
                    // The listener, if there is one, gets an empty result only after OK is
                    // pressed. This matches the contract ErrorDialogHandler keeps.
                    if (routeRequest.listener != null) {
                        routeRequest.listener.onResult("");
                    }
                });
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/taskErrorDialog";
    }
}
