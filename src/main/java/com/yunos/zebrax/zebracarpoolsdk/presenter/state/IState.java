package com.yunos.zebrax.zebracarpoolsdk.presenter.state;

import android.os.Message;

public interface IState {

    /**
     * Return values for processMessage. HANDLED means the state consumed the message.
     */
    boolean HANDLED = true;
    boolean NOT_HANDLED = false;

    /**
     * Called by {@link StateMachine} when a state is entered.
     */
    void enter();

    /**
     * Called by {@link StateMachine} when a state is exited.
     */
    void exit();

    /**
     * Called by {@link StateMachine} when a message needs processed by the state.
     *
     * @param msg processed by the state machine.
     * @return true when message has been processed.
     */
    boolean processMessage(Message msg);

    /**
     * Name of state.
     *
     * @return name of state.
     */
    String getName();
}
