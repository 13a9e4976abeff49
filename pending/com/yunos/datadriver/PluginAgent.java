/*
 * Runs calls to a loaded plugin on one background HandlerThread. A subclass calls initPluginAgent
 * once to set up the PluginManager and the handler, and postMethodCall then wraps a method name,
 * its parameter types and its arguments into a message. For each message the handler looks up the
 * plugin's entry object and invokes the named method reflectively, logging and dropping failures,
 * so calls run one at a time in the order they were posted.
 */
package com.yunos.datadriver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.yunos.datadriver.b.PluginManager;
import com.yunos.datadriver.helper.LogDebug;
import com.yunos.datadriver.helper.LogRelease;
import com.yunos.datadriver.helper.ReflectUtil;

import java.lang.reflect.InvocationTargetException;

/**
 * 插件管理和代理，方法调用在后台线程中转发给插件
 */
public abstract class PluginAgent {

    /**
     * Created in initPluginAgent and null until then, so postMethodCall needs initPluginAgent to
     * have run first.
     */
    public Handler handler;


    public void initPluginAgent(Context pContext) {
        // The initialized flag turns repeat calls into early returns, so the agent creates only
        // one thread and one handler.
        if (initialized == true) {
            return;
        }

        pluginLoader = PluginManager.getInstance();
        pluginLoader.init(pContext, getPluginName());

        handlerThread = new HandlerThread("load_plugin");
        handlerThread.start();

        handler = new AgentHandler(handlerThread.getLooper());
        initialized = true;
    }

    public void quit() {
        // quitSafely lets messages that are already due finish before the looper stops; messages
        // posted after that are not handled.
        handlerThread.quitSafely();
        pluginLoader.clearRunningPlugins();
    }

    public void postMethodCall(String methodName, Class<?>[] paramTypes, Object... args){
        MethodCall methodCall = new MethodCall();
        methodCall.paramTypes = paramTypes;
        methodCall.args = args;
        methodCall.methodName = methodName;
        // Message.obtain takes a message from the pool; only obj carries the call, and the what
        // and arg fields stay at their defaults.
        Message message = Message.obtain();
        message.obj = methodCall;
        handler.sendMessage(message);
    }


    public static PluginManager getPluginLoader(
            PluginAgent pPluginAgent) {
        return pPluginAgent.pluginLoader;
    }


    public abstract String getAgentClassName();

    public abstract String getPluginName();

    public abstract String getPluginPackage();

    /**
     * Set to true at the end of initPluginAgent, after the handler exists.
     */
    public boolean initialized = false;
    public Context context;
    public PluginManager pluginLoader;

    public HandlerThread handlerThread = null;

    private class AgentHandler extends Handler {
        public AgentHandler(Looper pLooper) {
            super(pLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            Object methodCall = msg.obj;
            // Messages whose obj is not a MethodCall are ignored.
            if(methodCall instanceof MethodCall){
                MethodCall methodCall1 = (MethodCall) methodCall;

                // 插件化 保持其实现类
                Object DataAgent = getPluginLoader(PluginAgent.this)
                        .getEntranceObject(getPluginPackage(), getAgentClassName());

                // The entry object is fetched again for each message; if PluginManager returns
                // none, the call is logged and discarded, not retried.
                if (DataAgent == null || methodCall1 == null) {
                    LogRelease.e("PluginAgent", "handleMessage something is wrong, can't commit message");
                    return;
                }

                LogDebug.d("PluginAgent", "handleMessage methodName = " + methodCall1.methodName);

                // Each of the three reflective failure types is printed and logged; either way the
                // message is consumed and later calls still run.
                try {
                    LogDebug.d("PluginAgent", "handleMessage methodName = " + methodCall1.methodName);
                    ReflectUtil.invoke(DataAgent, methodCall1.methodName, methodCall1.paramTypes, methodCall1.args);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    LogRelease.e("PluginAgent", "call methodName failed because of " + e.getMessage());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    LogRelease.e("PluginAgent", "call methodName failed because of " + e.getMessage());
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    LogRelease.e("PluginAgent", "call methodName failed because of " + e.getMessage());
                }
            }
        }
    }

    /**
     * Holder for one queued call; paramTypes and args correspond position by position.
     */
    private static class MethodCall {
        public Class<?>[] paramTypes;
        public Object[] args;
        public String methodName;
    }


}
