/*
 * Stand-in for the air around the phone: a Robolectric shadow of BluetoothLeScanner under which a
 * started scan finds one advertising device named ESP32_PRO.
 */
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each started scan reports one fixed ESP32_PRO result 200 ms later on the main looper, ignoring
 * the filters a real scanner applies.
 */
@Implements(BluetoothLeScanner.class)
public class EspScanner extends ShadowBluetoothLeScanner {
    public static final String ADDRESS = "24:6F:28:1A:2B:3C";

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters, settings, callback);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        ((ShadowBluetoothDevice) shadowOf(device)).setName("ESP32_PRO");
        ScanResult result = new ScanResult(device, null, -48, SystemClock.elapsedRealtimeNanos());
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result), 200);
    }
}
