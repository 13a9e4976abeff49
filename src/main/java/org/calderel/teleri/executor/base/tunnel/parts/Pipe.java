/*
 * Contract for one step of the flow graph: identity and config, a main-branch flag, closing,
 * starting the flow, and hooks for the callback, presenter and result listeners.
 */
package org.calderel.teleri.executor.base.tunnel.parts;

import org.calderel.teleri.executor.base.BasePresenter;
import org.calderel.teleri.executor.base.tunnel.parts.listener.OnFlowListener;

public interface Pipe {
    boolean flowOver();
    boolean isMainBranch();
    boolean isClose();
    String id();
    PipeImpl.BuildCfg getBuild();
    /**
     * 水流开始之后可以主动关闭，避免继续下游任务进行
     */
    void close();
    void flow();
    void release();
    void addPipeInter(PipeInter inter);
    void addPresenter(BasePresenter presenter);
    void addOnFlowListener(int priority, OnFlowListener listener);
}
