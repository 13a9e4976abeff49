package com.yunos.zebrax.zebracarpoolsdk.presenter.state;

import android.os.Message;

/** A state of a StateMachine: does nothing and handles nothing unless a subclass says so. */
public class State implements IState {
    @Override
    public void enter() {
    }

    @Override
    public void exit() {
    }

    @Override
    public boolean processMessage(Message msg) {
        return NOT_HANDLED;
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
