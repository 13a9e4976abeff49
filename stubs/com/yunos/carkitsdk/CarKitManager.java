// Stand-in for YunOS CarKit SDK (not served by any registry): the head unit is one loopback peer; messages and files sent to it are recorded and their transfer state reported to the listeners (on the main thread). It answers the album's startWebServer request (component 7, type 1000) as a head unit does, with its album server (CarAlbumServer).
package com.yunos.carkitsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class CarKitManager {
    /** The only car this stand-in knows: a loopback peer. */
    public static final String LOOPBACK_CAR = "carkit-loopback";
    private static CarKitManager instance;

    public static class SentMessage {
        public final long target;
        public final int type;
        public final String content;

        SentMessage(long target, int type, String content) {
            this.target = target;
            this.type = type;
            this.content = content;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ServiceStatusListener> serviceListeners = new CopyOnWriteArrayList<>();
    private final List<ConnectionStatusListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<TransferStatusListener> transferListeners = new CopyOnWriteArrayList<>();
    private final Set<Long> components = new CopyOnWriteArraySet<>();
    private final Set<Integer> activeTransfers = new CopyOnWriteArraySet<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    public final List<SentMessage> sentMessages = new CopyOnWriteArrayList<>();
    public final List<TransferInfo> sentFiles = new CopyOnWriteArrayList<>();
    private volatile boolean started;
    private volatile String account;
    private volatile String connectedCar;
    /** The head unit's album and the web server that serves it. */
    public final CarAlbumServer album = new CarAlbumServer();

    public static synchronized CarKitManager getInstance(Context context) {
        if (instance == null) {
            instance = new CarKitManager();
        }
        return instance;
    }

    public void startCarkitService(final ServiceStatusListener listener) {
        started = true;
        if (listener != null && !serviceListeners.contains(listener)) {
            serviceListeners.add(listener);
        }
        if (listener != null) {
            main.post(listener::serviceStarted);
        }
    }

    public boolean isServiceStarted() {
        return started;
    }

    public int registerComponent(long componentId) {
        components.add(componentId);
        return 0;
    }

    public void unRegisterComponent(long componentId) {
        components.remove(componentId);
    }

    public void accountLogin(String account, String token) {
        this.account = account;
    }

    public void accountLogout() {
        account = null;
    }

    /** The connected car, else the car last paired (the loopback peer). */
    public String getConnectCar() {
        return connectedCar != null ? connectedCar : LOOPBACK_CAR;
    }

    public int connectToCar(String carId) {
        final boolean known = LOOPBACK_CAR.equals(carId);
        connectedCar = known ? carId : null;
        final ConnectionStatusInfo info = new ConnectionStatusInfo(
                known ? ConnectionStatusInfo.CONNECTED : ConnectionStatusInfo.DISCONNECTED, known && account != null);
        main.post(() -> {
            for (ConnectionStatusListener l : connectionListeners) {
                if (!known) {
                    l.onFoundCar(Collections.singletonList(LOOPBACK_CAR));
                }
                l.onConnectionStatusNotify(info);
            }
        });
        return known ? 0 : -1;
    }

    public void registerConnectionStatusNotify(ConnectionStatusListener listener) {
        connectionListeners.add(listener);
    }

    public void registerTransferStatusNotify(TransferStatusListener listener) {
        transferListeners.add(listener);
    }

    public void removeAllConnectionStatusNotify() {
        connectionListeners.clear();
    }

    public void removeAllTransferStatusNotify() {
        transferListeners.clear();
    }

    public void removeAllServiceStatusNotify() {
        serviceListeners.clear();
    }

    /** Records the message for the car; -1 when no car is connected, else its id. */
    public int sendMessage(long target, int type, String content) {
        if (connectedCar == null) {
            return -1;
        }
        sentMessages.add(new SentMessage(target, type, content));
        if (target == 7L && type == 1000 && content != null && content.contains("\"startWebServer\"")) {
            try {
                String[] portToken = album.start();
                String reply = "{\"type\":\"response\",\"cmd\":\"startWebServer\",\"data\":{\"ip\":\"127.0.0.1\",\"port\":"
                        + portToken[0] + ",\"token\":\"" + portToken[1] + "\"}}";
                main.post(() -> {
                    for (TransferStatusListener l : new ArrayList<>(transferListeners)) l.onReceiveMsgNotify(7L, 1000, reply);
                });
            } catch (java.io.IOException e) {
                return -1;
            }
        }
        return nextId.getAndIncrement();
    }

    public int sendMessage(long target, String content) {
        return sendMessage(target, 0, content);
    }

    /** Sends a file to the car: reports it transferring, then completed (failed when no car is connected). */
    public int sendFile(long target, String path, String attachInfo) {
        final int id = nextId.getAndIncrement();
        final TransferInfo info = new TransferInfo(getConnectCar(), path, true, new File(path).length(), 0, target,
                id, 0, attachInfo);
        if (connectedCar == null || !new File(path).isFile()) {
            report(info, TransferInfo.STATE_FAILED);
            return id;
        }
        activeTransfers.add(id);
        report(info, TransferInfo.STATE_TRANSFERRING);
        // In this stub no bytes leave the phone: once the transferring state is reported, the
        // completed state is posted on the main thread and only the TransferInfo goes into
        // sentFiles, whereas a file transfer to a head unit takes as long as the file needs to
        // cross the link.
        main.post(() -> {
            if (activeTransfers.remove(id)) {
                sentFiles.add(info);
                notifySend(info, TransferInfo.STATE_COMPLETED);
            }
        });
        return id;
    }

    public void cancelTransfer(TransferInfo info, int reason) {
        if (info != null && activeTransfers.remove(info.transferId())) {
            report(info, TransferInfo.STATE_CANCELLED);
        }
    }

    private void report(final TransferInfo info, final int state) {
        main.post(() -> notifySend(info, state));
    }

    private void notifySend(TransferInfo info, int state) {
        info.state = state;
        for (TransferStatusListener l : new ArrayList<>(transferListeners)) {
            l.onSendFileNotify(info);
        }
    }

    /** Whether a car is connected now (the older share page asks before it syncs). */
    public boolean isCarConnected() {
        return connectedCar != null;
    }
}
