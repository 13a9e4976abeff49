// Stand-in for the car's Bluetooth key module (the TBox's BLE side): its key service (a write and a
// notify characteristic under the service UUID built from its MAC) and its answers to the key
// protocol's frames, from the frame it receives and the car's state. A booking frame [0x50][key]
// opens a session when the back end issued that key for this car and it is still valid; command
// frames [type][key] lock (refused while a door is open), unlock or open the trunk of the car.
// Answers are [type][0 done | 1 refused][status | reason]. The radio link itself is the host's.
package standin.carble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import standin.backend.Car;

public final class CarBleModule {
    public final Car car;
    public final BluetoothGattService service;
    public final BluetoothGattCharacteristic write, notify;
    private String session;

    public CarBleModule(Car car) {
        this.car = car;
        service = new BluetoothGattService(UUID.fromString("A830005F-88C0-4369-844A-" + car.bleMac().replace(":", "")),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        write = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
    }

    /** The link dropped: the session ends. */
    public void disconnected() {
        session = null;
    }

    /** Answers one frame the phone wrote; the answer goes out on the notify characteristic. */
    public byte[] answer(byte[] frame) {
        byte type = frame[0];
        String key = new String(Arrays.copyOfRange(frame, 1, frame.length), StandardCharsets.UTF_8);
        if (type == 0x50) {
            Long until = car.bleKeys.get(key);
            if (until == null) return notify(type, 1, 1);
            if (until < System.currentTimeMillis()) return notify(type, 1, 2);
            session = key;
            return notify(type, 0, 1);
        }
        if (session == null || !session.equals(key) || car.bleKeys.getOrDefault(key, 0L) < System.currentTimeMillis())
            return notify(type, 1, 0xFD);
        car.updateTime = System.currentTimeMillis();
        switch (type) {
            case 0x10:
                for (boolean open : car.doors) if (open) return notify(type, 1, 0x15);
                car.lock = true;
                return notify(type, 0, 2);
            case 0x20:
                car.lock = false;
                return notify(type, 0, 1);
            case 0x30:
                car.boot = true;
                return notify(type, 0, 0);
            default:
                return notify(type, 1, 6);
        }
    }

    private byte[] notify(byte type, int refused, int code) {
        byte[] v = {type, (byte) refused, (byte) code};
        notify.setValue(v);
        return v;
    }
}
