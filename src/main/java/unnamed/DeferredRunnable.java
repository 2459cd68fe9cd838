/*
 * Carries an owner, an int status and a payload to a later run, where kind picks the handler.
 * Kind 1 forwards to MainActivity, kind 2 handles a characteristic
 * write callback, and any other kind logs an HTTP status line. Each branch casts owner and payload
 * to its own types.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.example.myapplication.MainActivity;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final int status;
    public final Object payload;

    public DeferredRunnable(Object owner, int status, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.status = status;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 1:
                MainActivity.invokeOnLinkStateChanged((MainActivity) owner, status, (BluetoothDevice) payload);
                return;
            case 2:
                ConnectionState connectionState = (ConnectionState) owner;
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) payload;
                MainActivity activity = connectionState.activity;
                MainActivity.invokeLogD(activity, "写入回调 | status=" + status);
                // A write to the OTA characteristic while an OTA is in progress goes to the chunk
                // handler and skips the acknowledgement handling below. The UUID comparison runs
                // only after the null and in-progress checks.
                if (MainActivity.getOtaChar(activity) != null && MainActivity.isOtaInProgress(activity) && characteristic.getUuid().equals(MainActivity.getOtaChar(activity).getUuid())) {
                    MainActivity.invokeOnOtaChunkWritten(activity, status);
                    return;
                }
                // Any other write counts as the awaited acknowledgement, so the waiting flag is
                // cleared and the pending timeout is removed before it can fire.
                MainActivity.clearWaitingWriteAck(activity);
                MainActivity.getMainHandler(activity).removeCallbacks(MainActivity.getWriteAckTimeout(activity));
                // While authenticating, no follow-up is scheduled. Otherwise a DeviceTask of kind
                // 4 is posted after the user-set delay.
                if (MainActivity.isAuthenticating(activity)) {
                    return;
                }
                MainActivity.getMainHandler(activity).postDelayed(new DeviceTask(connectionState, 4), MainActivity.getUserSetDelayMs(activity));
                return;
            default:
                Logger logger = (Logger) owner;
                logger.log("HTTP " + status + ": " + ((String) payload));
                return;
        }
    }
}
