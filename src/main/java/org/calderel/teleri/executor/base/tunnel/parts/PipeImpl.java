/*
 * Default pipe. flow sends the configured request through the presenter, and the result comes back
 * through the PipeInter, which calls this pipe's PipeListener. That listener marks the pipe
 * finished, records failure and then notifies the registered OnFlowListeners in descending
 * priority order. addPresenter and addPipeInter must be called before flow, because flow uses both
 * fields.
 */
package org.calderel.teleri.executor.base.tunnel.parts;

import java.util.Comparator;
import java.util.TreeMap;

import org.calderel.teleri.executor.base.BasePresenter;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.executor.base.request.ReqInter;
import org.calderel.teleri.executor.base.tunnel.parts.listener.OnFlowListener;
import org.calderel.teleri.executor.base.tunnel.parts.listener.PipeListener;

public class PipeImpl implements Pipe{
    public BuildCfg cfg;
    public BasePresenterImpl  presenter;
    public boolean isInterrupt = false;

    /**
     * Ordered by the reversed comparator, so a listener at priority 5 is visited before one at
     * priority 1.
     */
    public TreeMap<Integer, OnFlowListener> listeners;

    public PipeListener pipeListener;

    public PipeInter inter;

    /**
     * Mutable settings reached through getBuild; the setters return this so that calls can be
     * chained.
     */
    public static class BuildCfg{
        public String id;
        public ReqInter req;
        public boolean isFlowOver = false;
        public boolean isMainBranche;
        public boolean isFault = false;
        public BuildCfg setId(String id) {
            this.id = id;
            return this;
        }

        public BuildCfg setMainBranche(boolean mainBranche) {
            isMainBranche = mainBranche;
            return this;
        }

        public BuildCfg setReq(ReqInter req) {
            this.req = req;
            return this;
        }
    }

    public PipeImpl() {
        cfg = new BuildCfg();
        listeners = new TreeMap<Integer,OnFlowListener>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
    }

    @Override
    public BuildCfg getBuild() {
        return cfg;
    }

    @Override
    public String id() {
        return cfg.id;
    }


    @Override
    public boolean isMainBranch() {
        return cfg.isMainBranche;
    }


    @Override
    public boolean flowOver() {
        return cfg.isFlowOver;
    }

    @Override
    public void addOnFlowListener(int priority, OnFlowListener listener) {
        // Keyed by priority, so a listener added at a priority already in use replaces the earlier
        // listener.
        listeners.put(priority, listener);
    }

    public final PipeListener getPipeListener() {
        // Created once and cached, so every PipeInter bound to this pipe gets the same listener
        // instance.
        if (null == pipeListener) {
            pipeListener = new PipeListener() {
                @Override
                public void flow(boolean isOK) {
                    // The flags are set before any listener runs, so a listener that reads
                    // flowOver on this pipe already sees true.
                    cfg.isFlowOver = true;
                    cfg.isFault = !isOK;
                    if (null != listeners && listeners.size() > 0) {
                        for (OnFlowListener listener : listeners.values()) {
                            listener.onFlowResult(isOK);
                        }
                    }

                }
            };
        }
        return pipeListener;
    }

    @Override
    public void addPipeInter(PipeInter inter) {
        this.inter = inter;
        inter.setPipeListener(getPipeListener());
    }

    @Override
    public void addPresenter(BasePresenter presenter) {
        // Any other presenter, including null, is replaced by a new BasePresenterImpl.
        if (presenter instanceof BasePresenterImpl) {
            this.presenter = (BasePresenterImpl) presenter;
        } else {
            this.presenter = new BasePresenterImpl();
        }
    }

    @Override
    public void flow() {
        // A closed pipe still reports a result, as a failure, so downstream nodes waiting on it
        // can go ahead.
        if (isInterrupt) {
            inter.result(null, null);
            return ;
        }
        presenter.httpGroudRequest(cfg.req, inter);
    }

    @Override
    public void close() {
        // Only sets the flag. It affects the next flow call and isClose, not a request that has
        // already been sent.
        this.isInterrupt = true;
    }

    @Override
    public boolean isClose() {
        return this.isInterrupt;
    }

    @Override
    public void release() {
    }
}
