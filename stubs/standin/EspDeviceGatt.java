/*
 * Stand-in for the BLE device (an ESP32_PRO board that types the phone's text into a PC): a
 * Robolectric shadow of BluetoothGatt. It serves the Nordic UART Service (TX write, RX notify with
 * its CCCD) and an OTA characteristic, answers the README's line protocol through the gatt
 * callback's onCharacteristicChanged, keeps the text it would type, takes OTA chunks and checks
 * them against the announced size, and refuses every activation code.
 */
package standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Static fields hold the device state shared by every instance: tests set them before connecting,
 * writes fill them, and Robolectric's reset clears them between tests. Callbacks are posted to the
 * main looper, so they run only when it is idled. Connection, discovery and MTU requests always
 * succeed.
 */
@Implements(BluetoothGatt.class)
public class EspDeviceGatt extends ShadowBluetoothGatt {
    public static final UUID NUS = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID TX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID RX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID OTA = UUID.fromString("6e400004-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // What the device serves and how it stands; tests change these before connecting.
    public static boolean servesNus = true;
    public static boolean servesTx = true;
    public static boolean servesOta = true;
    public static boolean servesCccd = true;
    public static boolean boundToOtherPhone;
    public static boolean wasReset;
    // A silent device takes writes but neither acknowledges nor answers them.
    public static boolean silent;
    public static int otaCapacity = 1 << 20;

    // What the device received.
    public static final StringBuilder typed = new StringBuilder();
    public static final List<String> commands = new ArrayList<>();
    public static final List<String> replies = new ArrayList<>();
    public static int otaExpected = -1;
    public static int otaBytes;
    public static int otaChunks;
    public static int cacheRefreshes;
    public static EspDeviceGatt current;

    @RealObject
    private BluetoothGatt gatt;
    private BluetoothGattCallback callback;
    private BluetoothGattService service;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String deviceName = "ESP32_PRO";
    private int wbcDelay;
    private int keyDelay = 15;

    @Resetter
    public static void reset() {
        servesNus = servesTx = servesOta = servesCccd = true;
        boundToOtherPhone = wasReset = silent = false;
        otaCapacity = 1 << 20;
        typed.setLength(0);
        commands.clear();
        replies.clear();
        otaExpected = -1;
        otaBytes = otaChunks = cacheRefreshes = 0;
        current = null;
    }

    @Override
    public void setGattCallback(BluetoothGattCallback callback) {
        super.setGattCallback(callback);
        this.callback = callback;
        current = this;
        // Reports connected as soon as the callback is set, where the real stack reports the
        // outcome of a connection attempt.
        handler.post(() -> callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    @Implementation
    protected boolean discoverServices() {
        service = null;
        if (servesNus) {
            service = new BluetoothGattService(NUS, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            if (servesTx) {
                service.addCharacteristic(new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            }
            BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            if (servesCccd) {
                rx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
            }
            service.addCharacteristic(rx);
            if (servesOta) {
                service.addCharacteristic(new BluetoothGattCharacteristic(OTA, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            }
        }
        handler.post(() -> callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    protected BluetoothGattService getService(UUID uuid) {
        return service != null && service.getUuid().equals(uuid) ? service : null;
    }

    @Implementation
    protected boolean refresh() {
        cacheRefreshes++;
        return true;
    }

    @Implementation
    protected boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        // Enables nothing, unlike the real method; RX notifications arrive whether or not it is
        // called.
        return true;
    }

    @Implementation
    protected int writeDescriptor(BluetoothGattDescriptor descriptor, byte[] value) {
        if (silent) {
            return 0;
        }
        handler.post(() -> callback.onDescriptorWrite(gatt, descriptor, BluetoothGatt.GATT_SUCCESS));
        return 0;
    }

    @Implementation
    protected boolean requestMtu(int mtu) {
        // No negotiation takes place: the granted MTU is simply the smaller of the request and
        // 247.
        handler.post(() -> callback.onMtuChanged(gatt, Math.min(mtu, 247), BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    protected int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        int status = BluetoothGatt.GATT_SUCCESS;
        // Any write not to OTA counts as TX, even one to RX; 0 is returned whatever the status,
        // which reaches only onCharacteristicWrite.
        if (characteristic.getUuid().equals(OTA)) {
            if (otaExpected < 0 || otaBytes + value.length > Math.min(otaExpected, otaCapacity)) {
                status = BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH;
            } else {
                otaBytes += value.length;
                otaChunks++;
            }
        } else {
            String text = new String(value, StandardCharsets.UTF_8);
            if (text.startsWith("?") && text.endsWith("\n")) {
                commands.add(text.trim());
                if (!silent) {
                    command(text.trim());
                }
            } else {
                typed.append(text);
            }
        }
        int result = status;
        if (silent) {
            return 0;
        }
        handler.post(() -> callback.onCharacteristicWrite(gatt, characteristic, result));
        return 0;
    }

    private void command(String line) {
        String name = line.contains("=") ? line.substring(1, line.indexOf('=')) : line.substring(1);
        String arg = line.contains("=") ? line.substring(line.indexOf('=') + 1) : "";
        switch (name) {
            case "INFO":
                notifyLine("INFO:" + deviceName + " fw1.0 WBC=" + wbcDelay + "ms DELAY=" + keyDelay + "ms");
                break;
            case "WBCDELAY":
                wbcDelay = Integer.parseInt(arg);
                notifyLine("OK:WBCDELAY=" + wbcDelay);
                break;
            case "DELAY":
                keyDelay = Integer.parseInt(arg);
                notifyLine("OK:DELAY=" + keyDelay);
                break;
            case "ACT":
                // No code is ever accepted here.
                notifyLine(boundToOtherPhone ? "ACT:BOUND" : wasReset ? "ACT:RESET" : "ACT:FAIL");
                break;
            case "UNBIND":
                notifyLine("UNBIND:OK");
                break;
            case "RENAME":
                deviceName = arg;
                notifyLine("OK:RENAME=" + arg);
                break;
            case "OTA":
                otaExpected = Integer.parseInt(arg);
                otaBytes = otaChunks = 0;
                notifyLine("OTA:READY");
                break;
            case "OTA_END":
                notifyLine(otaBytes == otaExpected ? "OTA:OK " + otaChunks + " chunks" : "OTA:ERR " + otaBytes + "/" + otaExpected + " bytes");
                otaExpected = -1;
                break;
            case "OTA_ABORT":
                otaExpected = -1;
                notifyLine("OTA:ABORTED");
                break;
            default:
                notifyLine("ERR:unknown " + line);
        }
    }

    // Sends text to the phone as one RX notification; a line ends with a line feed.
    public void notifyText(String text) {
        BluetoothGattCharacteristic rx = service.getCharacteristic(RX);
        handler.post(() -> callback.onCharacteristicChanged(gatt, rx, text.getBytes(StandardCharsets.UTF_8)));
    }

    private void notifyLine(String line) {
        replies.add(line);
        notifyText(line + "\n");
    }

    // The link drops from the device's side.
    public void dropLink() {
        handler.post(() -> callback.onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED));
    }
}
