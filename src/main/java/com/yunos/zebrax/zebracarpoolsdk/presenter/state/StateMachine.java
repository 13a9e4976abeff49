/*
 * Messages from any thread go through a Handler on the main looper into process, which gives each
 * one to the current state and then applies any pending transition. A subclass registers states
 * and an initial state, then calls start, which enters the initial state; transitionTo only
 * records the destination.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.state;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A flat state machine on the main thread: messages go to the current state's processMessage;
 * transitionTo, called while a message is processed, exits the current state and enters the new one
 * after it.
 */
public class StateMachine {
    private final String mName;
    private final List<State> mStates = new ArrayList<>();
    /**
     * mDest is the destination set by transitionTo and waiting to be applied; it is null when no
     * transition waits.
     */
    private State mCurrent, mInitial, mDest;
    private boolean mDbg;
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            process(msg);
        }
    };

    protected StateMachine(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setDbg(boolean dbg) {
        mDbg = dbg;
    }

    protected void addState(State state) {
        if (!mStates.contains(state)) mStates.add(state);
    }

    protected void setInitialState(State state) {
        mInitial = state;
    }

    public void start() {
        mCurrent = mInitial;
        if (mCurrent != null) mCurrent.enter();
    }

    public State getCurrentState() {
        return mCurrent;
    }

    protected void transitionTo(IState dest) {
        // A destination that is not a State fails this cast with a ClassCastException. A call made
        // outside process waits until the next message is processed.
        mDest = (State) dest;
    }

    public Message obtainMessage() {
        return mHandler.obtainMessage();
    }

    public void sendMessage(int what, Object obj) {
        mHandler.sendMessage(mHandler.obtainMessage(what, obj));
    }

    public void sendMessage(Message msg) {
        msg.setTarget(mHandler);
        mHandler.sendMessage(msg);
    }

    private void process(Message msg) {
        if (mCurrent == null) return;
        boolean handled = mCurrent.processMessage(msg);
        if (mDbg) LogUtil.d(mName, mCurrent.getName() + " what=" + msg.what + (handled ? "" : " not handled"));
        if (mDest != null) {
            State dest = mDest;
            // mDest is cleared before exit and enter run, so a transitionTo made inside them is
            // kept for the next message.
            mDest = null;
            mCurrent.exit();
            mCurrent = dest;
            dest.enter();
        }
    }
}
