/*
 * Logs elapsed time between a method's checkpoints through LogUtils.
 */
package com.alibaba.auth.core.util;

/**
 * Timing of a function's steps: each kick logs the time since the last one.
 */
public class Tracer {

    public static class FunctionTracer {
        private final String function;
        private long last = System.currentTimeMillis();
        private int step;

        private FunctionTracer(String function) {
            this.function = function;
        }

        public static FunctionTracer enter() {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            // Names the tracer after the stack frame at index 3, taken as the calling method; a
            // shallower stack gives an empty name.
            return new FunctionTracer(stack.length > 3 ? stack[3].getMethodName() : "");
        }

        public void kick() {
            long now = System.currentTimeMillis();
            // Kicks at 10 ms and 25 ms after enter log "step 1: 10 ms" and "step 2: 15 ms".
            LogUtils.d(function + " step " + (++step) + ": " + (now - last) + " ms");
            last = now;
        }
    }
}
