/*
 * Public entry point that forwards each call to the CarpoolManagerWrapper singleton. Its own
 * single instance is created by the holder class on the first getInstance call, and the private
 * constructor keeps any other instance from being made.
 */
package com.yunos.zebrax.zebracarpoolsdk;

import android.app.Application;
import android.content.Context;

import com.yunos.zebrax.zebracarpoolsdk.presenter.CarpoolManagerWrapper;

import java.util.Map;

public class CarpoolManager {

  public static CarpoolManager getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * init takes a TokenConstructor that supplies tokens, whereas initWithToken takes a ready token
   * string, and both pass the map through unchanged.
   */
  public void init(Application context, TokenConstructor tokenConstructor, Map imei) {
    CarpoolManagerWrapper.getInstance().init(context, tokenConstructor, imei);
  }

  public void initWithToken(Application context, String token, Map imei) {
    CarpoolManagerWrapper.getInstance().initWithToken(context, token, imei);
  }

  public void showMainActivity(Context context) {
    CarpoolManagerWrapper.getInstance().showMainActivity(context);
  }

  public void notifyPushMessage(Context context, String userId, String message) {
    CarpoolManagerWrapper.getInstance().notifyPushMessage(context, userId, message);
  }

  private CarpoolManager() {
  }

  public interface OnTokenCallback {

    void onGetToken(String name, String password, boolean regist);

    void onError(int errorcode, String reason);
  }

  /**
   * Implemented by the caller. generateToken receives an OnTokenCallback whose onGetToken carries
   * a name, a password and a registration flag, and whose onError carries a code and a reason.
   */
  public interface TokenConstructor {

    String getToken();

    String getImToken();

    boolean isRegistered();

    void generateToken(OnTokenCallback onTokenCallback);
  }

  private static class SingletonHolder {

    /**
     * Java initializes the holder class once and in a thread-safe way, so INSTANCE needs no
     * locking.
     */
    public static final CarpoolManager INSTANCE = new CarpoolManager();
  }
}
