/*
 * Wraps the default Bluetooth adapter. Construction requests a headset profile proxy and registers
 * for device discovery, and events then go to the BluetoothProxyListener set on it. The broadcast
 * receiver and the profile listener are anonymous classes with native callbacks. They read and
 * write the proxy's fields through the static access$ methods.
 */
package com.yunos.carkitservice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.j2c.enhance.SoLoad295726598;

import java.lang.invoke.MethodHandles;

public class BluetoothProxy {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BluetoothProxy.class);
    }

    public native void stop();

    public Context mContext;
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothHeadset mBluetoothHeadset;
    public static final String TAG = "BluetoothProxy";
    public BluetoothProxyListener mBluetoothProxyListener;

    public native BluetoothDevice getConnectDevice();

    private native void registerDeviceDiscovery();

    private native void unRegisterDeviceDiscovery();

    /**
     * Field initializers run before the constructor body, so this receiver already exists when the
     * constructor calls registerDeviceDiscovery.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        static {
            // the native library is bound to this anonymous class itself
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
        }

        public native void onReceive(Context context, Intent intent);
    };

    public native String getMacAddress();

    public native String getFriendlyName();

    public native void setBluetoothProxyListener(BluetoothProxyListener bluetoothProxyListener);

    private native void writeBluetoothName(String val);

    private native String readBluetoothName();

    private native void removeAllMessagesFromHandler();

    /**
     * The constructor passes this listener to getProfileProxy, and it is built before that call
     * for the same reason as mReceiver. A connected headset proxy can be stored through
     * access$102.
     */
    public BluetoothProfile.ServiceListener mHeadsetProfileListener = new BluetoothProfile.ServiceListener() {
        static {
            // the native library is bound to this anonymous class itself
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
        }

        public native void onServiceConnected(int profile, BluetoothProfile proxy);

        public native void onServiceDisconnected(int profile);
    };

    // accessors used by the native code of the anonymous classes
    public static BluetoothProxyListener access$000(BluetoothProxy proxy) {
        return proxy.mBluetoothProxyListener;
    }

    public static BluetoothHeadset access$100(BluetoothProxy proxy) {
        return proxy.mBluetoothHeadset;
    }

    /**
     * Assigns mBluetoothHeadset and returns the same value, so a caller can store the headset and
     * use it in one expression.
     */
    public static BluetoothHeadset access$102(BluetoothProxy proxy, BluetoothHeadset bluetoothHeadset) {
        proxy.mBluetoothHeadset = bluetoothHeadset;
        return bluetoothHeadset;
    }

    public static BluetoothAdapter access$200(BluetoothProxy proxy) {
        return proxy.mBluetoothAdapter;
    }

    public BluetoothProxy(Context mContext) {
        this.mContext = mContext;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getProfileProxy delivers the headset proxy later, through
        // mHeadsetProfileListener.onServiceConnected, not as a return value. mBluetoothHeadset is
        // therefore not set when the constructor finishes.
        mBluetoothAdapter.getProfileProxy(this.mContext, mHeadsetProfileListener, BluetoothProfile.HEADSET);
        registerDeviceDiscovery();
        // Called last so the address is logged only after the adapter and proxy request are set
        // up.
        Log.v(TAG, "Bluetooth address=" + getMacAddress());
    }

}
