/*
 * Picks one reachable server out of a JSON array of "host:port" strings by racing TCP connects in
 * parallel. getNearestIp creates one probe thread for each entry it can parse, starts them all and
 * waits for every one, then reads the winning address from static fields under the
 * NearestProbeThread class lock. It returns an empty string when no probe connected.
 */
package com.yunos.baseservice.cmns_client.client;

import android.util.Log;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectNearestService {
    /**
     * These fields are static, so every instance and every probe thread shares the winning
     * address.
     */
    private static String TAG = LoginStatus.TAG;
    private static String WS_HOST = null;
    private static int WS_PORT;
    private JSONArray jsonArray = null;
    
    public SelectNearestService(JSONArray ja) {
        jsonArray = ja;
    }

    // get nearest service connection params
    public String getNearestIp() {
        String result = "";
        // Cleared first so that a result from an earlier call cannot be returned.
        WS_HOST = null;
        String ip;
        int port;
        int len = jsonArray.length();
        NearestProbeThread[] threads = new NearestProbeThread[len];
        for (int i = 0; i < len; i++) {
            try {
                // An entry that cannot be parsed is logged and its slot left null; later loops
                // skip null slots.
                String ipAndPort[] = jsonArray.getString(i).split(":");
                ip = ipAndPort[0];
                port = Integer.parseInt(ipAndPort[1]);
                threads[i] = new NearestProbeThread(ip, port);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "JSONException:", e);
            }

        }
        for (int i = 0; i < len; i++) {
            if (threads[i] != null) {
                threads[i].start();
            }
        }

        // Waits for every probe, so a call can take up to the ten-second connect timeout.
        for (int i = 0; i < len; i++) {
            try {
                if (threads[i] != null) {
                    threads[i].join();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e(TAG, "JSONException:", e);
            }
        }
        synchronized (NearestProbeThread.class) {
            if (WS_HOST != null) {
                result = WS_HOST + ":" + WS_PORT;
            }
        }
        return result;
    }
    private static class NearestProbeThread extends Thread {
        /**
         * Every probe registers itself here, so the winner can close all the sockets.
         */
        private static ArrayList<NearestProbeThread> instances = new ArrayList<NearestProbeThread>();
        private Socket socket = null;
        private int port;
        private String host = null;

        private NearestProbeThread(String h, int p) {
            instances.add(this);
            host = h;
            port = p;
            socket = new Socket();
        }

        @Override
        public void run() {
            super.run();
            try {
				socket.connect(new InetSocketAddress(host, port), 10000);
                // The first probe to connect records its address and closes every registered
                // socket, so the connects still pending fail instead of overwriting the result.
                synchronized (NearestProbeThread.class) {
                    WS_HOST = host;
                    WS_PORT = port;
                    int size = instances.size();
                    for (int i = 0; i < size; i++) {
                        NearestProbeThread pt = instances.get(i);
                        pt.socket.close();
                    }
                    instances.clear();
                }

            } catch (UnknownHostException e) {
                e.printStackTrace();
                Log.e(TAG, "UnknownHost:", e);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Exception:", e);
            }
        }
    }
}
