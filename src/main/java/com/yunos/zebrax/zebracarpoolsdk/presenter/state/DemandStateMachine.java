/*
 * Tracks the lifecycle of one carpool demand as a message-driven state machine, with one instance
 * per demand name kept in a static registry. Callers send commands through the on* methods, each
 * of which queues a CMD_ constant with the machine name as the message object. The current state's
 * processMessage then picks the next state with transitionTo. CMD_GET_TRIP_STATE is the resync
 * path: it carries a server status code in arg1, stateMap turns that code into a state, and every
 * state can jump straight to what the server reports. Every state except PublishedState reports
 * its own status code on entry through the static notifyStateChanged, which posts one callback per
 * registered observer to the main thread; the observer list is static, so each observer hears
 * about every demand and tells them apart by the demand id.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.state;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.DemandStateChangeObserver;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandStateMachine extends StateMachine {
    public static final String TAG = "DemandStateMachine";
    /**
     * Command codes carried in Message.what; each on* method below sends one of them, and each
     * state's processMessage switches on them, so a new command needs both a constant here and
     * cases in every state that should react to it.
     */
    public static final int CMD_BASE = 0;
    public static final int CMD_GET_TRIP_STATE = CMD_BASE + 1;
    public static final int CMD_CANCEL_SUPPLY = CMD_BASE + 5;
    public static final int CMD_INVITE_DRIVER = CMD_BASE + 6;
    public static final int CMD_INVITE_PASSENGER = CMD_BASE + 7;
    public static final int CMD_REFUSE_DRIVER = CMD_BASE + 8;
    public static final int CMD_REFUSE_PASSENGER = CMD_BASE + 9;
    public static final int CMD_ACCEPT_DRIVER = CMD_BASE + 10;
    public static final int CMD_ACCEPT_PASSENGER = CMD_BASE + 11;
    public static final int CMD_PASSENGER_PREPAID = CMD_BASE + 12;
    public static final int CMD_DRIVER_DEPARTURE = CMD_BASE + 13;
    public static final int CMD_ARRIVED_ORIGIN = CMD_BASE + 14;
    public static final int CMD_PASSENGER_ONBOARD = CMD_BASE + 15;
    public static final int CMD_ARRIVED_DEST = CMD_BASE + 16;
    public static final int CMD_PASSENGER_CONFIRMED = CMD_BASE + 17;
    public static final int CMD_DRIVER_CANCEL_TRIP = CMD_BASE + 18;
    public static final int CMD_PASSENGER_CANCEL_ORDER = CMD_BASE + 19;
    public static final int CMD_DRIVER_CANCEL_ORDER = CMD_BASE + 20;
    public static final int CMD_CANCEL_DEMAND = CMD_BASE + 21;

    /**
     * Registry of live machines keyed by name and shared by the whole process; getInstance fills
     * it and removeStateMachine drops entries from it.
     */
    public static Map<String, DemandStateMachine> demandStateMachines = new HashMap<>();

    /**
     * Maps a server demand status code to the state object for it, and only the CMD_GET_TRIP_STATE
     * cases read it, looking up msg.arg1. For every state but PublishedState the key equals the
     * code that state passes to notifyStateChanged on entry, so a code from the server and a code
     * sent to observers name the same state.
     */
    public Map<Integer, State> stateMap = new HashMap<>();
    // 所有状态
    public State mPublishedState = new PublishedState();
    public State mDriverInvitedState = new DriverInvitedState();
    public State mPassengerInvitedState = new PassengerInvitedState();
    public State mPassengerRejectedState = new PassengerRejectedState();
    public State mDriverRejectedState = new DriverRejectedState();
    public State mTripCreatedState = new TripCreatedState();
    public State mPassengerPrepaidState = new PassengerPrepaidState();
    public State mDriverDepartureState = new DriverDepartureState();
    public State mArrivedOriginState = new ArrivedOriginState();
    public State mPassengerOnboardState = new PassengerOnboardState();
    public State mArrivedDestState = new ArrivedDestState();
    public State mFinishedState = new FinishedState();
    public State mCancelledState = new CancelledState();

    /**
     * Returns the machine registered under name, or else builds one, starts it, stores it and
     * calls setDbg(true) on it. A new machine begins in PublishedState, so a demand first seen in
     * a later phase has to be moved there with onGetTripState. Example: two calls with the same
     * name return the same instance, and the second call does not start it again.
     */
    public static DemandStateMachine getInstance(String name) {
        if (demandStateMachines.containsKey(name)) {
            return demandStateMachines.get(name);
        } else {
            DemandStateMachine stateMachine = new DemandStateMachine(name);
            stateMachine.start();
            demandStateMachines.put(name, stateMachine);
            demandStateMachines.get(name).setDbg(true);
            return demandStateMachines.get(name);
        }
    }

    /**
     * Drops the registry entry, so the next getInstance with this name builds and starts a fresh
     * machine in PublishedState; an unknown name is ignored.
     */
    public static void removeStateMachine(String name) {
        if (demandStateMachines.containsKey(name)) {
            demandStateMachines.remove(name);
        }
    }

    /**
     * Fills stateMap, registers all thirteen states with the base machine and makes PublishedState
     * the start state. The state fields are initialised after super returns and before this body
     * runs, so they already exist when they are put into the map.
     */
    public DemandStateMachine(String name) {
        super(name);
        // 键为服务端返回的需求状态码
        stateMap.put(201, mPublishedState);
        stateMap.put(203, mDriverInvitedState);
        stateMap.put(202, mPassengerInvitedState);
        stateMap.put(208, mDriverRejectedState);
        stateMap.put(207, mPassengerRejectedState);
        stateMap.put(301, mTripCreatedState);
        stateMap.put(302, mPassengerPrepaidState);
        stateMap.put(303, mDriverDepartureState);
        stateMap.put(304, mArrivedOriginState);
        stateMap.put(305, mPassengerOnboardState);
        stateMap.put(309, mArrivedDestState);
        stateMap.put(310, mFinishedState);
        stateMap.put(312, mCancelledState);

        addState(mPublishedState);
        addState(mDriverInvitedState);
        addState(mPassengerRejectedState);
        addState(mPassengerInvitedState);
        addState(mDriverRejectedState);
        addState(mTripCreatedState);
        addState(mPassengerPrepaidState);
        addState(mDriverDepartureState);
        addState(mArrivedOriginState);
        addState(mPassengerOnboardState);
        addState(mArrivedDestState);
        addState(mFinishedState);
        addState(mCancelledState);

        setInitialState(mPublishedState);
    }

    /**
     * Each command method only queues a message whose obj is the machine's name, and the state
     * current when it is processed decides the outcome. A command that state has no case for comes
     * back as NOT_HANDLED, except in FinishedState and CancelledState, which swallow it.
     */
    public void onCancelSupply() {
        sendMessage(CMD_CANCEL_SUPPLY, getName());
    }

    public void onInviteDriver() {
        sendMessage(CMD_INVITE_DRIVER, getName());
    }

    public void onInvitePassenger() {
        sendMessage(CMD_INVITE_PASSENGER, getName());
    }

    public void onRefuseDriver() {
        sendMessage(CMD_REFUSE_DRIVER, getName());
    }

    public void onRefusePassenger() {
        sendMessage(CMD_REFUSE_PASSENGER, getName());
    }

    public void onAcceptDriver() {
        sendMessage(CMD_ACCEPT_DRIVER, getName());
    }

    public void onAcceptPassenger() {
        sendMessage(CMD_ACCEPT_PASSENGER, getName());
    }

    public void onPassengerPrepaid() {
        sendMessage(CMD_PASSENGER_PREPAID, getName());
    }

    public void onDriverDeparture() {
        sendMessage(CMD_DRIVER_DEPARTURE, getName());
    }

    public void onArrivedOrigin() {
        sendMessage(CMD_ARRIVED_ORIGIN, getName());
    }

    public void onPassengerOnboard() {
        sendMessage(CMD_PASSENGER_ONBOARD, getName());
    }

    public void onArrivedDest() {
        sendMessage(CMD_ARRIVED_DEST, getName());
    }

    public void onPassengerConfirmed() {
        sendMessage(CMD_PASSENGER_CONFIRMED, getName());
    }

    public void onDriverCancelTrip() {
        sendMessage(CMD_DRIVER_CANCEL_TRIP, getName());
    }

    public void onPassengerCancelOrder() {
        sendMessage(CMD_PASSENGER_CANCEL_ORDER, getName());
    }

    public void onDriverCancelOrder() {
        sendMessage(CMD_DRIVER_CANCEL_ORDER, getName());
    }

    /**
     * Resync entry point: state is a server status code placed in arg1, and each state's
     * CMD_GET_TRIP_STATE case moves to stateMap.get(arg1) when that differs from itself. Example:
     * onGetTripState(303) in TripCreatedState moves to DriverDepartureState, whose enter notifies
     * observers with 303, while onGetTripState(301) in the same state finds itself and changes
     * nothing, so no notification is sent.
     */
    public void onGetTripState(int state) {
        Message msg = new Message();
        msg.what = CMD_GET_TRIP_STATE;
        msg.obj = getName();
        msg.arg1 = state;
        sendMessage(msg);
    }

    public void onCancelDemand() {
        sendMessage(CMD_CANCEL_DEMAND, getName());
    }

    // 发布状态
    class PublishedState extends State {

        /**
         * Start state for every new machine. Its enter only logs, so observers hear nothing when a
         * machine starts, or when CMD_CANCEL_SUPPLY or a resync with 201 leads back here.
         */
        @Override
        public void enter() {
            LogUtil.i(TAG, "Enter DemandPulishedState");
        }

        @Override
        public void exit() {
            LogUtil.i(TAG, "Exit DemandPulishedState");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.i(TAG, "PublishedState process message: " + msg.what);
            switch (msg.what){
                // CMD_INVITE_PASSENGER leads to DriverInvitedState (code 203) and
                // CMD_INVITE_DRIVER leads to PassengerInvitedState (code 202).
                case CMD_INVITE_PASSENGER:
                    transitionTo(mDriverInvitedState);
                    return HANDLED;
                case CMD_INVITE_DRIVER:
                    transitionTo(mPassengerInvitedState);
                    return HANDLED;
                // Cancelling the supply here targets PublishedState itself, the state the machine
                // is already in.
                case CMD_CANCEL_SUPPLY:
                    transitionTo(mPublishedState);
                    return HANDLED;
                // Stays put when the server code maps to this state; otherwise it jumps to the
                // mapped state, which may be any other state, including FinishedState or
                // CancelledState.
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                default:
                    break;
            }
            return NOT_HANDLED;
        }
    }

    /**
     * Entered from PublishedState or DriverRejectedState on CMD_INVITE_PASSENGER, or by resync
     * with 203, and reports 203 on entry.
     */
    class DriverInvitedState extends State {
        @Override
        public void enter() {
            LogUtil.i(TAG, "Enter DriverInvitedState");
            // Qualified with DemandStateMachine.this so that the machine's name is sent as the
            // demand id, not the state's.
            notifyStateChanged(DemandStateMachine.this.getName(), 203);
        }

        @Override
        public void exit() {
            LogUtil.i(TAG, "Exit DriverInvitedState");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.i(TAG, "DriverInvitedState process message: " + msg.what);
            switch (msg.what){
                case CMD_CANCEL_SUPPLY:
                    transitionTo(mPublishedState);
                    return HANDLED;
                // CMD_INVITE_DRIVER and CMD_ACCEPT_DRIVER both create the trip. A refusal moves to
                // PassengerRejectedState (207), not DriverRejectedState.
                case CMD_INVITE_DRIVER:
                case CMD_ACCEPT_DRIVER:
                    transitionTo(mTripCreatedState);
                    return HANDLED;
                case CMD_REFUSE_DRIVER:
                    transitionTo(mPassengerRejectedState);
                    return HANDLED;
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                default:
                    break;
            }
            return NOT_HANDLED;
        }
    }

    /**
     * Entered from PublishedState or PassengerRejectedState on CMD_INVITE_DRIVER, or by resync
     * with 202, and reports 202 on entry.
     */
    class PassengerInvitedState extends State {
        @Override
        public void enter() {
            LogUtil.i(TAG, "Enter PassengerInvitedState");
            notifyStateChanged(DemandStateMachine.this.getName(), 202);
        }

        @Override
        public void exit() {
            LogUtil.i(TAG, "Exit PassengerInvitedState");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.i(TAG, "PassengerInvitedState process message: " + msg.what);
            switch (msg.what){
                case CMD_ACCEPT_PASSENGER:
                    transitionTo(mTripCreatedState);
                    return HANDLED;
                // A passenger refusal leads to DriverRejectedState, which reports 208.
                case CMD_REFUSE_PASSENGER:
                    transitionTo(mDriverRejectedState);
                    return HANDLED;
                // Unlike every other state that handles CMD_CANCEL_SUPPLY, this one ends in
                // CancelledState rather than PublishedState.
                case CMD_CANCEL_SUPPLY:
                    transitionTo(mCancelledState);
                    return HANDLED;
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
            }
            return NOT_HANDLED;
        }
    }

    // 车主被拒状态
    class DriverRejectedState extends State {
        /**
         * Reached from PassengerInvitedState on CMD_REFUSE_PASSENGER, or by resync with 208. Enter
         * and exit log the state object itself rather than a fixed name.
         */
        @Override
        public void enter() {
            LogUtil.d(TAG, "Enter State: [" + this + "]");
            notifyStateChanged(DemandStateMachine.this.getName(), 208);
        }

        @Override
        public void exit() {
            LogUtil.d(TAG, "Exit State: [" + this + "]");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.d(TAG, this + " process message : " + msg.what);
            switch (msg.what) {
                // The demand can be offered again: CMD_INVITE_PASSENGER returns to
                // DriverInvitedState and CMD_CANCEL_SUPPLY to PublishedState, while
                // CMD_CANCEL_DEMAND ends it in CancelledState.
                case CMD_INVITE_PASSENGER:
                    transitionTo(mDriverInvitedState);
                    return HANDLED;
                case CMD_CANCEL_SUPPLY:
                    transitionTo(mPublishedState);
                    return HANDLED;
                case CMD_CANCEL_DEMAND:
                    transitionTo(mCancelledState);
                    return HANDLED;
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                default:
                    break;
            }
            return NOT_HANDLED;
        }
    }

    // 乘客被拒状态
    class PassengerRejectedState extends State {

        /**
         * Reached from DriverInvitedState on CMD_REFUSE_DRIVER, or by resync with 207, and reports
         * 207 on entry; CMD_INVITE_DRIVER reopens the invitation through PassengerInvitedState.
         */
        @Override
        public void enter() {
            LogUtil.d(TAG, "Enter State: [" + this + "]");
            notifyStateChanged(DemandStateMachine.this.getName(), 207);
        }

        @Override
        public void exit() {
            LogUtil.d(TAG, "Exit State: [" + this + "]");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.d(TAG, this + " process message : " + msg.what);
            switch (msg.what) {
                case CMD_INVITE_DRIVER:
                    transitionTo(mPassengerInvitedState);
                    return HANDLED;
                case CMD_CANCEL_SUPPLY:
                    transitionTo(mPublishedState);
                    return HANDLED;
                case CMD_CANCEL_DEMAND:
                    transitionTo(mCancelledState);
                    return HANDLED;
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                default:
                    break;
            }
            return NOT_HANDLED;
        }
    }

    // 创建订单状态
    class TripCreatedState extends State {
        /**
         * Reached when either side accepts an invitation, or by resync with 301, and reports 301
         * on entry. From here the trip runs through PassengerPrepaid, DriverDeparture,
         * ArrivedOrigin, PassengerOnboard and ArrivedDest to Finished, each step driven by its own
         * command.
         */
        @Override
        public void enter() {
            LogUtil.i(TAG, "Enter TripCreatedState");
            notifyStateChanged(DemandStateMachine.this.getName(), 301);
        }

        @Override
        public void exit() {
            LogUtil.i(TAG, "Exit TripCreatedState");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.i(TAG, "TripCreatedState process message: " + msg.what);
            switch (msg.what){
                case CMD_PASSENGER_PREPAID:
                    transitionTo(mPassengerPrepaidState);
                    return HANDLED;
                case CMD_CANCEL_SUPPLY:
                    transitionTo(mPublishedState);
                    return HANDLED;
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                // Four different cancel commands all lead to CancelledState, while
                // CMD_CANCEL_SUPPLY goes back to PublishedState instead.
                case CMD_CANCEL_DEMAND:
                case CMD_PASSENGER_CANCEL_ORDER:
                case CMD_DRIVER_CANCEL_TRIP:
                case CMD_DRIVER_CANCEL_ORDER:
                    transitionTo(mCancelledState);
                    return HANDLED;
                default:
                    break;
            }
            return NOT_HANDLED;
        }
    }

    // 乘客支付
    class PassengerPrepaidState extends State {

        /**
         * Reports 302 on entry; reached from TripCreatedState on CMD_PASSENGER_PREPAID or by
         * resync.
         */
        @Override
        public void enter() {
            LogUtil.d(TAG, "Enter State: [" + this + "]");
            notifyStateChanged(DemandStateMachine.this.getName(), 302);
        }

        @Override
        public void exit() {
            LogUtil.d(TAG, "Exit State: [" + this + "]");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.d(TAG, this + " process message : " + msg.what);
            switch (msg.what) {
                case CMD_DRIVER_DEPARTURE:
                    transitionTo(mDriverDepartureState);
                    return HANDLED;
                // A repeated prepaid command targets this same state rather than falling through
                // as not handled.
                case CMD_PASSENGER_PREPAID:
                    transitionTo(mPassengerPrepaidState);
                    return HANDLED;
                case CMD_CANCEL_SUPPLY:
                    transitionTo(mPublishedState);
                    return HANDLED;
                case CMD_CANCEL_DEMAND:
                case CMD_PASSENGER_CANCEL_ORDER:
                case CMD_DRIVER_CANCEL_TRIP:
                case CMD_DRIVER_CANCEL_ORDER:
                    transitionTo(mCancelledState);
                    return HANDLED;
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                default:
                    break;
            }
            return NOT_HANDLED;
        }
    }

    // 车主出发去接人
    class DriverDepartureState extends State {

        /**
         * Reports 303 on entry. From this state on, CMD_CANCEL_SUPPLY has no case, so it is no
         * longer a way back to PublishedState.
         */
        @Override
        public void enter() {
            LogUtil.d(TAG, "Enter State: [" + this + "]");
            notifyStateChanged(DemandStateMachine.this.getName(), 303);
        }

        @Override
        public void exit() {
            LogUtil.d(TAG, "Exit State: [" + this + "]");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.d(TAG, this + " process message : " + msg.what);
            switch (msg.what) {
                // A repeated departure targets this state itself, and CMD_PASSENGER_ONBOARD may
                // skip ArrivedOriginState and go straight to PassengerOnboardState.
                case CMD_DRIVER_DEPARTURE:
                    transitionTo(this);
                    return HANDLED;
                case CMD_ARRIVED_ORIGIN:
                    transitionTo(mArrivedOriginState);
                    return HANDLED;
                case CMD_PASSENGER_ONBOARD:
                    transitionTo(mPassengerOnboardState);
                    return HANDLED;
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                // All four cancel commands still apply before the driver reaches the origin.
                case CMD_CANCEL_DEMAND:
                case CMD_PASSENGER_CANCEL_ORDER:
                case CMD_DRIVER_CANCEL_TRIP:
                case CMD_DRIVER_CANCEL_ORDER:
                    transitionTo(mCancelledState);
                    return HANDLED;
                default:
                    break;
            }
            return NOT_HANDLED;
        }
    }

    /**
     * Reports 304 on entry; reached from DriverDepartureState on CMD_ARRIVED_ORIGIN or by resync.
     */
    class ArrivedOriginState extends State {

        @Override
        public void enter() {
            LogUtil.d(TAG, "Enter State: [" + this + "]");
            notifyStateChanged(DemandStateMachine.this.getName(), 304);
        }

        @Override
        public void exit() {
            LogUtil.d(TAG, "Exit State: [" + this + "]");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.d(TAG, this + " process message : " + msg.what);
            switch (msg.what) {
                case CMD_ARRIVED_ORIGIN:
                    transitionTo(this);
                    return HANDLED;
                case CMD_PASSENGER_ONBOARD:
                    transitionTo(mPassengerOnboardState);
                    return HANDLED;
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                // From this state on, CMD_CANCEL_DEMAND is not among the cancel cases, so only the
                // passenger order cancel and the two driver cancels lead to CancelledState.
                case CMD_PASSENGER_CANCEL_ORDER:
                case CMD_DRIVER_CANCEL_TRIP:
                case CMD_DRIVER_CANCEL_ORDER:
                    transitionTo(mCancelledState);
                    return HANDLED;
                default:
                    break;
            }
            return NOT_HANDLED;
        }
    }

    /**
     * Reports 305 on entry; reached from DriverDepartureState or ArrivedOriginState on
     * CMD_PASSENGER_ONBOARD, or by resync.
     */
    class PassengerOnboardState extends State {

        @Override
        public void enter() {
            LogUtil.d(TAG, "Enter State: [" + this + "]");
            notifyStateChanged(DemandStateMachine.this.getName(), 305);
        }

        @Override
        public void exit() {
            LogUtil.d(TAG, "Exit State: [" + this + "]");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.d(TAG, this + " process message : " + msg.what);
            switch (msg.what) {
                case CMD_PASSENGER_ONBOARD:
                    transitionTo(this);
                    return HANDLED;
                case CMD_ARRIVED_DEST:
                    transitionTo(mArrivedDestState);
                    return HANDLED;
                // Passenger confirmation finishes the trip directly, without passing through
                // ArrivedDestState.
                case CMD_PASSENGER_CONFIRMED:
                    transitionTo(mFinishedState);
                    return HANDLED;
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                case CMD_PASSENGER_CANCEL_ORDER:
                case CMD_DRIVER_CANCEL_TRIP:
                case CMD_DRIVER_CANCEL_ORDER:
                    transitionTo(mCancelledState);
                    return HANDLED;
                default:
                    break;
            }
            return NOT_HANDLED;
        }
    }

    /**
     * Reports 309 on entry; CMD_PASSENGER_CONFIRMED completes the trip into FinishedState.
     */
    class ArrivedDestState extends State {

        @Override
        public void enter() {
            LogUtil.d(TAG, "Enter State: [" + this + "]");
            notifyStateChanged(DemandStateMachine.this.getName(), 309);
        }

        @Override
        public void exit() {
            LogUtil.d(TAG, "Exit State: [" + this + "]");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.d(TAG, this + " process message : " + msg.what);
            switch (msg.what) {
                case CMD_ARRIVED_DEST:
                    transitionTo(this);
                    return HANDLED;
                case CMD_PASSENGER_CONFIRMED:
                    transitionTo(mFinishedState);
                    return HANDLED;
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                case CMD_PASSENGER_CANCEL_ORDER:
                case CMD_DRIVER_CANCEL_TRIP:
                case CMD_DRIVER_CANCEL_ORDER:
                    transitionTo(mCancelledState);
                    return HANDLED;
                default:
                    break;
            }
            return NOT_HANDLED;
        }
    }

    /**
     * End state for a completed trip, reporting 310 on entry. Only resync can leave it:
     * onGetTripState(301), for example, moves it back to TripCreatedState and notifies 301, while
     * every other command is swallowed.
     */
    class FinishedState extends State {

        @Override
        public void enter() {
            LogUtil.d(TAG, "Enter State: [" + this + "]");
            notifyStateChanged(DemandStateMachine.this.getName(), 310);
        }

        @Override
        public void exit() {
            LogUtil.d(TAG, "Exit State: [" + this + "]");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.d(TAG, this + " process message : " + msg.what);
            switch (msg.what) {
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                default:
                    break;
            }
            // 终止状态吞掉其余所有消息
            return HANDLED;
        }
    }

    /**
     * End state for a cancelled demand, reporting 312 on entry. It is reached from
     * PassengerInvitedState on CMD_CANCEL_SUPPLY, from the rejected and trip states on their
     * cancel commands, or by resync, and like FinishedState only CMD_GET_TRIP_STATE can move it
     * elsewhere.
     */
    class CancelledState extends State {

        @Override
        public void enter() {
            LogUtil.d(TAG, "Enter State: [" + this + "]");
            notifyStateChanged(DemandStateMachine.this.getName(), 312);
        }

        @Override
        public void exit() {
            LogUtil.d(TAG, "Exit State: [" + this + "]");
        }

        @Override
        public boolean processMessage(Message msg) {
            LogUtil.d(TAG, this + " process message : " + msg.what);
            switch (msg.what) {
                case CMD_GET_TRIP_STATE:
                    if (stateMap.get(msg.arg1) != this) {
                        transitionTo(stateMap.get(msg.arg1));
                    }
                    return HANDLED;
                default:
                    break;
            }
            // 终止状态吞掉其余所有消息
            return HANDLED;
        }
    }

    /**
     * Observer list shared by every machine in the process; the static methods below that read or
     * change it all lock on the class.
     */
    public static List<DemandStateChangeObserver> mStateObservers = new ArrayList<>();

    /**
     * Adds an observer only once. contains compares with equals, so adding an equal observer again
     * is ignored and it does not get duplicate callbacks.
     */
    public static synchronized void addStateObserver(DemandStateChangeObserver observer) {
        if (!mStateObservers.contains(observer)) {
            mStateObservers.add(observer);
            LogUtil.i(TAG, "addStateObserver: " + observer.getClass().toString());
        }
    }

    /**
     * Removes the observer if present. Callbacks already posted to the main thread still run
     * afterwards, since each Runnable holds its own reference to the observer.
     */
    public static synchronized void removeStateObserver(DemandStateChangeObserver observer) {
        if (mStateObservers.contains(observer)) {
            mStateObservers.remove(observer);
            LogUtil.i(TAG, "removeStateObserver: " + observer.getClass().toString());
        }
    }

    /**
     * Called from each state's enter with the machine name as demandId. For each observer it posts
     * a Runnable to the main looper, so onStateChanged runs later on the main thread without
     * holding this lock, and with no observers nothing is posted. The log line repeats once per
     * observer.
     */
    public static synchronized void notifyStateChanged(final String demandId, final int state) {
        for (final DemandStateChangeObserver observer : mStateObservers) {
            LogUtil.i(TAG, "notifyStateChanged: " + state);
            // A new Handler on the main looper for each observer; the callbacks are queued in the
            // order the observers were added.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    observer.onStateChanged(demandId, state);
                }
            });
        }
    }
}
