/*
 * Fetches the OEM code for the current account's VIN on a worker thread and blocks the calling
 * thread until that worker signals it is done. getOemCode and HttpThread coordinate through the
 * monitor of the thread object itself. The caller holds that monitor while starting the thread,
 * and wait() releases it. Only then can run() enter its own synchronized block. The result is
 * handed back through the oemCode field of the singleton.
 */
package org.calderel.teleri.model.request;

import android.text.TextUtils;

import com.cyderen.sdk.core.net.request.HttpRequest;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.model.bean.OemBean;
import org.calderel.teleri.model.request.open.GetOemByVinRequest;

public class SynchronizeRequest {

    public static SynchronizeRequest sInstance;

    public String oemCode;

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls all get
     * the same object.
     */
    public static SynchronizeRequest getInstance() {
        synchronized (SynchronizeRequest.class) {
            if (sInstance == null) {
                sInstance = new SynchronizeRequest();
            }
            return sInstance;
        }
    }

     public String getOemCode() {
         Thread httpThread = new HttpThread();
         synchronized (httpThread) {
             // Started while this block holds the monitor, so its notify() cannot come before wait().
             httpThread.start();
             LogUtils.i("tang", "等待网络请求。。。");
             try {
                 httpThread.wait();
             } catch (InterruptedException e) {
                 e.printStackTrace();
             }
             LogUtils.i("tang", "网络请求结束。。。");
             // oemCode is left unchanged when the lookup throws or returns an empty code, so this
             // may return a value from an earlier call, or null if no lookup has succeeded.
             return oemCode;
         }
     }


     class HttpThread extends Thread {

         @Override
         public void run() {
             synchronized (this) {
                 HttpRequest request = new GetOemByVinRequest(Framework.getAccountInject().getVin());
                 try {
                     OemBean resultBean = Json.from(request.getResponse(), OemBean.class);
                     // Only a non-empty code overwrites the shared field.
                     if (!TextUtils.isEmpty(resultBean.getOemCode())) {
                         LogUtils.i("tang", "oemCode=" + resultBean.getOemCode());
                         oemCode = resultBean.getOemCode();
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 // Placed after the try/catch so the caller waiting in getOemCode is woken even
                 // when the request or the JSON parsing throws.
                 notify();
                 LogUtils.i("tang", "Http线程结束");
             }
         }

     }

}
