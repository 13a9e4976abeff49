/*
 * Keeps one process-wide stack of the carpool Activities so other code can find the top page,
 * finish pages by instance or by class, and end the carpool session when the last page leaves.
 * Activities are pushed by addActivity and taken out by popCurrentActivity, which calls
 * CarpoolManagerWrapper's exitCarpool once the stack is empty. The finish methods walk the same
 * stack. Only finishToActiovity pops entries itself; the others call finish without removing
 * anything.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.app.Activity;

import com.yunos.zebrax.zebracarpoolsdk.presenter.CarpoolManagerWrapper;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.Stack;

/**
 * 拼车引入的页面栈,方便使用
 */
public class CarpoolActivityQueue {
    public static final String TAG = "CarpoolActivityQueue";

    /**
     * The last element is the top of the stack, that is, the most recently added Activity.
     */
    public Stack<Activity> activityStack = new Stack<>();

    private static class SingletonHolder {
        /**
         * Holder-class idiom: the instance is created lazily on the first getInstance call, and
         * JVM class initialization makes that creation happen once.
         */
        private static final CarpoolActivityQueue INSTANCE = new CarpoolActivityQueue();
    }

    public static CarpoolActivityQueue getInstance() {
        return CarpoolActivityQueue.SingletonHolder.INSTANCE;
    }

    /**
     * 查看当前栈内的Activity 数量
     */
    public int count() {
        return activityStack.size();
    }

    public Activity currentActivity() {
        try {
            // Stack.lastElement throws NoSuchElementException on an empty stack, and the catch
            // turns that case into a null result.
            return activityStack.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    public void addActivity(Activity activity) {
        // toString on a null activity throws here, before the push, so this method never stores
        // null.
        LogUtil.d(TAG, "addActivity : " + activity.toString());
        activityStack.push(activity);
    }

    /**
     * 栈内移除某个元素，栈为空时退出拼车
     */
    public void popCurrentActivity(Activity activity) {
        LogUtil.d(TAG, "popCurrentActivity : " + activity.toString());
        // remove drops the first entry equal to activity and does nothing if it is absent. The
        // empty check below runs in either case.
        activityStack.remove(activity);
        if (activityStack.size() == 0) {
            CarpoolManagerWrapper.getInstance().exitCarpool();
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishOneActivity(Activity activity) {
        // Skipping an Activity that is already finishing avoids a second finish call.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishOneActivity(Class<?> cls) {
        // Iteration runs from bottom to top, so with several instances of cls only the oldest one
        // is finished.
        for(Activity act : activityStack){
            if(act.getClass().equals(cls)){
                finishOneActivity(act);
                break;
            }
        }
    }

    /**
     * 从栈顶开始依次出栈并结束Activity，直到指定类名的Activity位于栈顶或栈为空为止。
     */
    public void finishToActiovity(Class<?> cls) {
        while(!activityStack.isEmpty()){
            // Example: with stack [A, B, C] and cls = A, C and then B are popped and finished, and
            // the loop stops with A on top. If cls is absent, the loop empties the stack. Popped
            // Activities are finished directly, without the isFinishing check.
            if(!activityStack.lastElement().getClass().equals(cls)){
                Activity at = activityStack.pop();
                at.finish();
            }else{
                break;
            }
            if(activityStack.size() == 0){
                break;
            }
        }
    }

    /**
     * 结束排除指定类名之外的所有Activity,不包含排除的Activity
     */
    public void finishExcludeActivityAllActivity(Class<?> cls) {
        for(Activity act : activityStack){
            if(act == null){
                continue;
            }
            // Matching is on the exact class, so subclasses of cls are not excluded.
            if(act.getClass().equals(cls)){
                continue;
            }
            finishOneActivity(act);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Entries stay in the stack; finish is only called on each one.
        for(Activity act : activityStack){
            if(act == null){
                continue;
            }
            finishOneActivity(act);
        }
    }
}
