/*
 * Holds integer ids keyed by name, with _all as 0 and the other eight names numbered 1 to 8 with
 * no repeats.
 */
package com.yunos.zebrax.zebracarpoolsdk;

public class BR {
  public static final int _all = 0;

  public static final int accountInfo = 2;

  public static final int adapter = 4;

  public static final int chat = 5;

  public static final int commuteinfo = 1;

  public static final int demandInfo = 7;

  public static final int emergencyContact = 6;

  public static final int item = 3;

  public static final int messageBox = 8;
}
