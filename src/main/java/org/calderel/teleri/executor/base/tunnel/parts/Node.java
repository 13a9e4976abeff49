/*
 * Contract for a graph vertex that links parent and child pipes and starts its children's flow.
 */
package org.calderel.teleri.executor.base.tunnel.parts;

import java.util.List;

public interface Node {
    void setIndex(int index);

    Node addChild(Pipe pipe);
    Node addParent(Pipe pipe);

    List<Pipe> getParents();
    List<Pipe> getChildRen();

    void releaseWater();
    void close();
}
