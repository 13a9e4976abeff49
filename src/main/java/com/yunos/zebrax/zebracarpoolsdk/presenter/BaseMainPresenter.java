/*
 * Declares the pause and resume hooks that subclasses must implement.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

public abstract class BaseMainPresenter {

    public abstract void pause();

    public abstract void resume();
}
