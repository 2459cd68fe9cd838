/*
 * The BluetoothGattCallback that MainActivity hands to connectGatt. Each callback hands its event
 * to the main thread: link up and down, the NUS service and its TX, RX and OTA characteristics,
 * RX notifications switched on through the CCCD, write acknowledgements, RX lines and the MTU.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;

import com.example.myapplication.MainActivity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Receives the link's GATT events and mostly re-posts them to the activity's main handler, so
 * MainActivity state is changed on the main thread. A connect resets the one-time OTA retry and
 * starts discovery. onServicesDiscovered then stores TX and OTA in the activity and enables RX
 * notifications by writing the CCCD, with a flag so that the descriptor-write answer runs the
 * follow-up task only once. Notification bytes are gathered in the activity's shared buffer and
 * split into lines, and each line goes to the main thread.
 */
public final class ConnectionState extends BluetoothGattCallback {
    /**
     * These are the service and characteristic UUIDs that onServicesDiscovered looks up. CCCD is
     * the standard Client Characteristic Configuration descriptor, and writing it switches
     * notifications on.
     */
    public static final UUID NUS_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID TX_CHAR = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID RX_CHAR = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID OTA_CHAR = UUID.fromString("6e400004-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final MainActivity activity;
    // The cache refresh and rediscovery for a missing OTA characteristic is tried once a link.
    private boolean otaRetried;

    public ConnectionState(MainActivity activity) {
        this.activity = activity;
    }

    private Handler handler() {
        return MainActivity.getMainHandler(this.activity);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Reset on each new link, so every connection gets its own single retry.
            this.otaRetried = false;
            handler().post(new DeferredRunnable(this.activity, 1, gatt.getDevice(), 1));
            handler().post(new DeviceTask(this, 16));
            // The result arrives in onServicesDiscovered. The two tasks posted above run first, on
            // the main thread, in the order they were posted.
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // status is the GATT status that came with the disconnect, and it goes into the log
            // line.
            handler().post(new DeferredAction(0, this, "BLE 连接断开（status=" + status + "）"));
            handler().post(new DeferredRunnable(this.activity, 0, gatt.getDevice(), 1));
            // Reconnects later, unless a connection exists by then.
            handler().postDelayed(new DeviceTask(this, 3), 3000L);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothGattService service = gatt.getService(NUS_SERVICE);
        if (service == null) {
            handler().post(new DeviceTask(this, 17));
            return;
        }
        BluetoothGattCharacteristic tx = service.getCharacteristic(TX_CHAR);
        if (tx == null) {
            handler().post(new DeviceTask(this, 18));
            return;
        }
        BluetoothGattCharacteristic ota = service.getCharacteristic(OTA_CHAR);
        // Trace: on the first discovery ota is null and otaRetried is false, so the flag is set,
        // task -1 is posted and the method returns. On the next discovery ota is still null but
        // otaRetried is true, so setup goes on and setCharacteristics receives a null ota.
        if (ota == null && !this.otaRetried) {
            this.otaRetried = true;
            handler().post(new DeviceTask(this, -1));
            return;
        }
        BluetoothGattCharacteristic rx = service.getCharacteristic(RX_CHAR);
        MainActivity.setCharacteristics(this.activity, tx, ota);
        gatt.setCharacteristicNotification(rx, true);
        BluetoothGattDescriptor cccd = rx.getDescriptor(CCCD);
        if (cccd == null) {
            // No descriptor write will answer, so the device is made ready at once.
            handler().post(new DeviceTask(this, 1));
            return;
        }
        // The flag is set before the write is issued, so the onDescriptorWrite check cannot run
        // before it is set.
        MainActivity.setPendingAuthAfterDescriptor(this.activity, true);
        gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // This delayed task is posted whether or not the descriptor write is ever answered.
        handler().postDelayed(new DeviceTask(this, 0), 3000L);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // The flag is checked and cleared on the main thread, so task 8 runs at most once for each
        // time the flag is set. Any descriptor write answer clears it, whatever its status.
        handler().post(() -> {
            if (MainActivity.isPendingAuthAfterDescriptor(this.activity)) {
                MainActivity.setPendingAuthAfterDescriptor(this.activity, false);
                new DeviceTask(this, 8).run();
            }
        });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Both the write status and the characteristic are handed over for handling on the main
        // thread.
        handler().post(new DeferredRunnable(this, status, characteristic, 2));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        StringBuilder buffer = MainActivity.getRxNotifyBuf(this.activity);
        // The lock is held for the whole append and split, so other code that locks the same
        // StringBuilder never sees it half-updated.
        synchronized (buffer) {
            buffer.append(new String(value, StandardCharsets.UTF_8));
            int end;
            // Example: if the buffer holds "ab\ncd\nef", the lines "ab" and "cd" are posted
            // without their line feeds and "ef" stays in the buffer.
            while ((end = buffer.indexOf("\n")) >= 0) {
                handler().post(new DeferredAction(7, this, buffer.substring(0, end)));
                buffer.delete(0, end + 1);
            }
            if (buffer.length() > 0) {
                // A line without its line feed is flushed as it is if nothing follows.
                handler().postDelayed(new DeviceTask(this, 2), 300L);
            }
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // Unlike the other events, the MTU is stored directly on the callback thread; only the log
        // line is posted.
        MainActivity.setMtu(this.activity, mtu);
        handler().post(new DeferredAction(0, this, "MTU 已更新为 " + mtu));
    }
}
