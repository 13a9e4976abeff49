package org.calderel.teleri.mc.route;

import android.annotation.SuppressLint;
import android.content.Intent;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.calderel.teleri.core.event.Event;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.mc.ui.MessageDialogActivity;

public class MessageDialogHandler implements RouteHandler {


    public volatile boolean isRunning = false;

    public Queue<RouteRequest> queue = new LinkedBlockingQueue<>();

    @SuppressLint("CheckResult")
    public MessageDialogHandler() {
        Event.MESSAGE_DIALOG_CLOSED.subscribe(value -> {
            isRunning = false;
            next();
        });
    }

    @Override
    public boolean execute(RouteRequest ms) {
        if (ms != null) {
            queue.offer(ms);
        }
        // Returns true only when this call launched a dialog; a request left waiting behind an
        // open dialog gives false, and a null request still lets a queued one be shown.
        return next();
    }

    public final boolean next() {
        LogUtils.i("on next,isRunning:" + isRunning);
        if (isRunning) {
            return false;
        }
        RouteRequest m = queue.poll();
        if (m == null) {
            return false;
        }
        LogUtils.i("on next,show dialog,payload=" + m.data);
        Intent intent = new Intent(ContextPool.peek(), MessageDialogActivity.class);
        // The new-task flag lets the activity start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("payload", m.data);
        ContextPool.peek().startActivity(intent);
        isRunning = true;
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://mc/dialog";
    }
}
