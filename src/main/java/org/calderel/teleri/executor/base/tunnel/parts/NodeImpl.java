/*
 * Vertex that joins incoming and outgoing pipes. Each parent pipe added gets a flow listener, and
 * when a parent reports a result the node tries to start all its child pipes. The children start
 * only once every parent has finished or been closed, and only the first successful release takes
 * effect.
 */
package org.calderel.teleri.executor.base.tunnel.parts;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.executor.base.tunnel.parts.listener.OnFlowListener;

public class NodeImpl implements Node {

    public List<Pipe> parents;
    public List<Pipe> childRen;
    public int index;
    public boolean isClosed = false;
    private boolean isReleased = false;

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public Node addChild(Pipe pipe) {
        // The lists are created lazily, so getParents and getChildRen return null until the first
        // pipe of that kind is added.
        if (null == childRen) {
            childRen = new ArrayList<>();
        }
        if (childRen.contains(pipe)){
            return this;
        }
        childRen.add(pipe);
        return this;
    }

    @Override
    public Node addParent(Pipe pipe) {
        if (null == parents) {
            parents = new ArrayList<>();
        }
        if (parents.contains(pipe)){
            return this;
        }
        parents.add(pipe);
        // Registered at priority 1 on the parent pipe, so it runs after listeners with higher
        // priority numbers; a later listener added at priority 1 on the same pipe replaces this
        // one, because that pipe's map is keyed by priority.
        pipe.addOnFlowListener(1, new OnFlowListener() {
            @Override
            public void onFlowResult(boolean isOK) {
                for (Pipe parent : parents) {
                    if (!pipe.flowOver()) {
                        break;
                    }
                }

                releaseWater();
            }
        });
        return this;
    }


    @Override
    public List<Pipe> getParents() {
        return parents;
    }

    @Override
    public List<Pipe> getChildRen() {
        return childRen;
    }

    public boolean isParentReady() {
        if (parents != null) {
            for (Pipe pipe : parents) {
                // A closed parent counts as ready, just like a finished one.
                if (!pipe.flowOver() && !pipe.isClose()) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void releaseWater() {
        // With no children it returns before marking itself released.
        if (childRen == null) {
            return;
        }
        // isReleased makes the children flow at most once. With parents A and B, A finishing while
        // B is still running starts nothing; B finishing then starts every child.
        if (!isReleased && isParentReady()) {
            isReleased = true;
            for (Pipe pipe : childRen) {
                pipe.flow();
            }
        }
    }

    @Override
    public void close() {
        isClosed = true;
    }
}
