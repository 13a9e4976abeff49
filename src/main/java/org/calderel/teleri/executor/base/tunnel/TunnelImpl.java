/*
 * Builds and runs a directed graph in which Nodes join Pipes. pipeSerial links a pipe after a
 * predecessor pipe, creating or reusing the node on each side. flow starts at the first node with
 * no parent pipe, and each pipe's flow callback is passed on to the TunnelListener. refrenceMap
 * records, per pipe id, the node that feeds the pipe and the node it flows into; breakPipe uses it
 * to close a pipe and everything downstream. mainNodes holds the nodes where a main-branch run
 * ends, and onMainBranchOver fires once main-branch pipes have removed all of them.
 */
package org.calderel.teleri.executor.base.tunnel;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.executor.base.BasePresenter;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.executor.base.tunnel.parts.Node;
import org.calderel.teleri.executor.base.tunnel.parts.NodeImpl;
import org.calderel.teleri.executor.base.tunnel.parts.Pipe;
import org.calderel.teleri.executor.base.tunnel.parts.listener.OnFlowListener;

public class TunnelImpl implements Tunnel {

    /**
     * 引用
     */
    public BasePresenterImpl presenter;

    /**
     * 所有节点
     */
    public List<Node> nodes = new ArrayList<>();
    /**
     * 主支线节点
     */
    public List<Node> mainNodes = new ArrayList<>();
    /**
     * 引用节点
     */
    public Map<String, Refrence> refrenceMap = new ArrayMap<>();
    /**
     * 管道
     */
    public List<Pipe> pipes = new ArrayList<>();

    public TunnelListener listener;

    /**
     * 首节点
     */
    public Node nodeSource;

    /**
     * Set by flow: true only if mainNodes was non-empty when flow started, so a graph with no
     * main-branch ends never reports onMainBranchOver.
     */
    public boolean hasMainNodes = false;

    @Override
    public void flow() {
        if (nodes == null) {
            return;
        }
        // Once found, nodeSource is kept across calls. The first node in insertion order with no
        // parent pipe wins, e.g. the 0x0 node created by the first pipeSerial call.
        if (nodeSource == null) {
            for (Node node : nodes) {
                //获得起点节点(找到没有组件父管道节点为首节点)
                if (node.getParents() == null || node.getParents().size() <= 0) {
                    nodeSource = node;
                    break;
                }
            }
        }

        // Nothing starts when there are no nodes or when every node has a parent pipe.
        if (nodeSource == null) {
            return;
        }
        //检测是否组建过主干分支
        if (mainNodes != null && mainNodes.size() > 0) {
            hasMainNodes = true;
        } else {
            hasMainNodes = false;
        }

        //开启通道
        nodeSource.releaseWater();
    }

    /**
     * 主支线都完成
     *
     * @return
     */
    public boolean isMainBrancheReady() {
        // True only when main-branch ends existed at flow time and dealMainBranch has since
        // removed each of them.
        if (hasMainNodes) {
            if (mainNodes == null || mainNodes.size() <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除主干节点组
     *
     * @param pipe
     */
    public final void dealMainBranch(Pipe pipe, Node node_preCell) {
        // node_preCell is the node the pipe flows into. Removing it from mainNodes is how a
        // finished main-branch end is counted; pipes outside the main branch leave the set
        // unchanged.
        if (pipe == null) {
            return;
        }
        //移除主分支节点
        if (pipe.isMainBranch()) {
            if (node_preCell == null) {
                return;
            }
            if (mainNodes != null && mainNodes.size() > 0)
                mainNodes.remove(node_preCell);//删除自身已完事的预节点
        }

    }

    @Override
    public void release() {
        // presenter is dereferenced here, so addPresnter must have been called first; nodeSource
        // and hasMainNodes are not reset.
        presenter.groupRelease();
        if (nodes != null) {
            nodes.clear();
        }
        if (mainNodes != null) {
            mainNodes.clear();
        }
        if (refrenceMap != null) {
            refrenceMap.clear();
        }
        if (pipes != null) {
            for (Pipe pipe : pipes) {
                pipe.release();
            }
            pipes.clear();
        }
        listener = null;
    }

    @Override
    public void addPresnter(BasePresenter basePresenter) {
        // The cast accepts only a BasePresenterImpl; any other BasePresenter throws
        // ClassCastException.
        this.presenter = (BasePresenterImpl) basePresenter;
    }

    @Override
    public void addTunnelListener(TunnelListener listener) {
        this.listener = listener;
    }

    @Override
    public void pipeSerial(Pipe next, Pipe pipe) {
        // Both pipes receive whatever presenter is set at this call, so addPresnter should come
        // before pipeSerial.
        next.addPresenter(this.presenter);
        pipe.addPresenter(this.presenter);
        Node node_parent = null;
        Node node_next = null;
        Node node_current = null;
        Node node_second_float = null;
        // The else-if chain gives each node at most one role, and a later matching node overwrites
        // an earlier one: a node already feeding pipe, one feeding next, one fed by next, one fed
        // by pipe.
        for (Node node : nodes) {
            if (node.getChildRen() != null && node.getChildRen().contains(pipe)) {
                node_second_float = node;//上一个节点
            } else if (node.getChildRen() != null && node.getChildRen().contains(next)) {
                //自己父节点
                node_parent = node;//主节点
            } else if (
                    (node.getParents() != null && node.getParents().contains(next))
                            ||
                            (node.getChildRen() != null && node.getChildRen().contains(pipe))
            ) {
                //自己节点
                node_next = node;
            } else if (node.getParents() != null && node.getParents().contains(pipe)) {
                //下一个节点
                node_current = node;
            }

        }
        //无节点
        if (node_parent == null) {
            // A role left unfilled gets a new node, tagged 0x0, 0x10 or 0x20 in role order.
            // Example: pipeSerial(A, B) on an empty tunnel creates all three, giving node0 -A->
            // node1 -B-> node2.
            node_parent = new NodeImpl();
            node_parent.setIndex(0x0);
            nodes.add(node_parent);
        }

        if (node_next == null) {
            node_next = new NodeImpl();
            node_next.setIndex(0x10);
            nodes.add(node_next);
        }

        if (node_current == null) {
            node_current = new NodeImpl();
            node_current.setIndex(0x20);
            nodes.add(node_current);
        }

        // If pipe was already fed by some node, that node is dropped from both lists, so pipe is
        // re-attached after next; its refrenceMap entry is rebuilt below.
        if (node_second_float != null) {
            nodes.remove(node_second_float);
            mainNodes.remove(node_second_float);
        }

        // Fan-out example: after pipeSerial(A, B), calling pipeSerial(A, C) reuses the node fed by
        // A as node_next, so B and C both leave that node.
        node_parent.addChild(next);//main 子 次要

        node_next.addParent(next);//第二 父亲  主要
        node_next.addChild(pipe);//第二 子   次要

        node_current.addParent(pipe);//最后 父亲 次要

        //清理当前第二个节点main数据
        mainNodes.remove(node_next);
        //检测次节点分支是否完成
        if (isNodeMainEnd(node_next)) mainNodes.add(node_next);


        // As with node_next just above, the node is removed and then re-added only when
        // isNodeMainEnd holds. Each node is therefore listed at most once, and a node that gained
        // a main-branch child drops out.
        mainNodes.remove(node_current);
        //检测次节点分支是否完成
        if (isNodeMainEnd(node_current)) mainNodes.add(node_current);

        //移除并主次持有链条
        if (node_second_float != null) {
            // Removing the stale entry lets the check below record node_next as the node that now
            // feeds pipe.
            refrenceMap.remove(pipe.id());
        }

        //管道持有原则
        if (!refrenceMap.containsKey(next.id())) {
            // An existing entry is never overwritten, so a pipe linked earlier keeps the nodes
            // recorded on its first link.
            Refrence ref = new Refrence();
            ref.parent = node_parent;
            ref.child = node_next;
            refrenceMap.put(next.id(), ref);
        }
        if (!refrenceMap.containsKey(pipe.id())) {
            Refrence ref = new Refrence();
            ref.parent = node_next;
            ref.child = node_current;
            refrenceMap.put(pipe.id(), ref);
        }

        //flow监听
        if (!pipes.contains(next)) {
            // The pipes list keeps a pipe from getting a second listener. finalNode is the node
            // the pipe flows into, captured when the pipe is first linked.
            pipes.add(next);
            Node finalNode = node_next;
            next.addOnFlowListener(0, new OnFlowListener() {
                @Override
                public void onFlowResult(boolean result) {
                    // result is ignored. The callback logs, removes the downstream node from
                    // mainNodes if this is a main-branch pipe, and then notifies the listener.
                    LogUtils.i("vvtest_pipe_" + nodeSource.hashCode(), next.id() + ":" + !next.isClose());
                    //主分支删除结束
                    dealMainBranch(next, finalNode);
                    //启动结束
                    if (listener != null) {
                        //断流之后不再回调
                        if (!next.isClose()) {
                            listener.onFlowResult(next, finalNode);
                        }
                        // This fires each time a main-branch pipe finishes while mainNodes is
                        // empty, whether or not the pipe has been closed.
                        if (isMainBrancheReady() && next.isMainBranch()) {
                            listener.onMainBranchOver();
                        }
                    }

                }
            });
        }

        if (!pipes.contains(pipe)) {
            pipes.add(pipe);
            Node finalNode = node_current;
            // Same relay as for next, with node_current as the downstream node.
            pipe.addOnFlowListener(0, new OnFlowListener() {
                @Override
                public void onFlowResult(boolean result) {
                    LogUtils.i("vvtest_pipe_" + nodeSource.hashCode(), pipe.id() + ":" + !pipe.isClose());
                    //主分支删除结束
                    dealMainBranch(pipe, finalNode);
                    //启动结束
                    if (listener != null) {
                        //断流之后不再回调
                        if (!pipe.isClose()) {
                            listener.onFlowResult(pipe, finalNode);
                        }
                        if (isMainBrancheReady() && pipe.isMainBranch()) {
                            listener.onMainBranchOver();
                        }
                    }

                }
            });
        }

    }


    /**
     * 检测节点主干是否完成：父管道含主干且子管道不含主干
     *
     * @param node_mian
     */
    public final boolean isNodeMainEnd(Node node_mian) {
        // Example: a node with a main-branch parent and only non-main children returns true.
        // Adding any main-branch child, or having no main-branch parent, makes it return false.
        boolean isReady = false;
        if (node_mian.getParents() != null) {
            for (Pipe pipe : node_mian.getParents()) {
                if (pipe.isMainBranch()) {
                    isReady = true;
                    break;
                }
            }
        }
        if (node_mian.getChildRen() != null) {
            for (Pipe pipe : node_mian.getChildRen()) {
                if (pipe.isMainBranch()) {
                    isReady = false;
                    break;
                }
            }
        }
        return isReady;
    }

    public void breakPipeNext(String pipeId) {
        // pipeId must already be in refrenceMap, or ref is null and the call throws. The recursion
        // stops at nodes that have no child pipes.
        Refrence ref = refrenceMap.get(pipeId);
        Node node_c = ref.child;
        node_c.close();
        // Example: for A -> B -> C, breakPipeNext("B") closes the node after B, then C, then the
        // node after C.
        if (node_c != null && node_c.getChildRen() != null && node_c.getChildRen().size() > 0) {
            for (Pipe pipe : node_c.getChildRen()) {
                pipe.close();
                breakPipeNext(pipe.id());
            }
        }
    }

    @Override
    public void breakPipe(String pipeId) {
        // Only the pipe with this id among its feeding node's children is closed here, then
        // everything downstream; upstream pipes and sibling branches stay open.
        Refrence ref = refrenceMap.get(pipeId);
        Node parentNode = ref.parent;
        for (Pipe pipe : parentNode.getChildRen()) {
            if (pipe.id().equals(pipeId)) {
                pipe.close();
            }
        }
        breakPipeNext(pipeId);
    }

    /**
     * 数据持有节点
     */
    public static class Refrence {
        /**
         * Node that feeds the pipe whose id keys this entry.
         */
        public Node parent;
        /**
         * Node that the pipe flows into; breakPipeNext starts closing here.
         */
        public Node child;
    }
}
