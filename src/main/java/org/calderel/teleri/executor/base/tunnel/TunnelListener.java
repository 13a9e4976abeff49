/*
 * Receives TunnelImpl's relayed events: the flow result of each pipe that is still open, with its
 * downstream node, and main-branch completion.
 */
package org.calderel.teleri.executor.base.tunnel;

import org.calderel.teleri.executor.base.tunnel.parts.Node;
import org.calderel.teleri.executor.base.tunnel.parts.Pipe;

public interface TunnelListener {

    void onMainBranchOver();

    void onFlowResult(Pipe pipe, Node preCell);
}
