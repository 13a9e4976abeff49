package org.calderel.teleri.executor.base.tunnel;

import org.calderel.teleri.executor.base.BasePresenter;
import org.calderel.teleri.executor.base.tunnel.parts.Pipe;

/**
 * Pipes are joined by nodes. Assemble with pipeSerial, start with flow, stop with breakPipe, and
 * free with release.
 */
public interface Tunnel {
    void addPresnter(BasePresenter basePresenter);

    /**
     * 设置管道监听
     * @param listener
     */
    void addTunnelListener(TunnelListener listener);

    /**
     * 组建：next 为前一管道，pipe 串联在 next 之后
     * @param next
     * @param pipe
     */
    void pipeSerial(Pipe next, Pipe pipe);

    void flow();

    /**
     * 断流----根据id条件完成后续管道断流
     */
    void breakPipe(String pipeId);

    void release();
}
