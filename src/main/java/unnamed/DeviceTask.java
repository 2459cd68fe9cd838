/*
 * Runs one main-thread reaction to the BLE connection lifecycle of the MainActivity held by a
 * ConnectionState, picked by the integer action code given at construction. Codes 0 to 18 each
 * log, toast, close the connection, reset the UI, open a dialog or act on the GATT. Any other code
 * takes the default branch, which refreshes the GATT cache and reruns service discovery. Some
 * branches post a new DeviceTask on the activity's main handler after a delay, so one task chains
 * into another (6 to 15, 5 to 14). Every branch reads and changes the activity only through static
 * MainActivity helpers, so the activity's fields are the state shared between tasks.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.example.myapplication.MainActivity;

/**
 * Both fields are final, so one instance can be posted more than once and repeats the same branch
 * each time.
 */
public final class DeviceTask implements Runnable {
    /**
     * Picks the switch branch in run; a value outside 0 to 18 takes the default branch.
     */
    public final int action;
    /**
     * Only its activity field is read here; newly scheduled tasks pass the same state along.
     */
    public final ConnectionState state;

    public DeviceTask(final ConnectionState state, final int action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (action) {
            // Does nothing unless the activity reports a connection and holds a GATT. The
            // permission check guards only discoverServices, so the cache refresh still runs
            // without BLUETOOTH_CONNECT.
            default: {
                final MainActivity activity = state.activity;
                if (MainActivity.isConnected(activity) && MainActivity.getBluetoothGatt(activity) != null) {
                    MainActivity.invokeLogD(activity, "OTA\u7279\u5f81\u672a\u627e\u5230\uff0c\u5148\u5237\u65b0\u7f13\u5b58\u518d\u91cd\u8bd5\u670d\u52a1\u53d1\u73b0...");
                    MainActivity.invokeRefreshGattCache(activity, MainActivity.getBluetoothGatt(activity));
                    // If the permission is denied, discovery is skipped without any log.
                    if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                        MainActivity.getBluetoothGatt(activity).discoverServices();
                    }
                }
                return;
            }
            // Codes 18 and 17 only log an error and show a toast; unlike codes 9, 7 and 6 they
            // neither close the connection nor reset the UI.
            case 18: {
                final MainActivity activity = state.activity;
                MainActivity.invokeLogErr(activity, "\u627e\u4e0d\u5230TX\u5199\u5165\u7279\u5f81");
                MainActivity.callToast(activity, "\u5df2\u8fde\u63a5\u4f46\u8bbe\u5907\u670d\u52a1\u4e0d\u5b8c\u6574\uff0c\u8bf7\u91cd\u8bd5\u8fde\u63a5");
                return;
            }
            case 17: {
                final MainActivity activity = state.activity;
                MainActivity.invokeLogErr(activity, "\u672a\u627e\u5230NUS\u670d\u52a1\uff01");
                MainActivity.callToast(activity, "\u5df2\u8fde\u63a5\u4f46\u672a\u627e\u5230\u4e94\u7b14\u900f\u4f20\u670d\u52a1\uff0c\u53ef\u80fd\u8fde\u5230\u4e86\u5176\u4ed6\u84dd\u7259\u8bbe\u5907\uff0c\u8bf7\u91cd\u8bd5");
                return;
            }
            // Code 16 writes one log line and nothing else.
            case 16: {
                MainActivity.invokeLog(state.activity, "BLE\u94fe\u8def\u5df2\u5efa\u7acb\uff0c\u5f00\u59cb\u53d1\u73b0\u670d\u52a1");
                return;
            }
            // Codes 15 and 14 do the same thing; they are the delayed follow-ups that codes 6 and
            // 5 post.
            case 15: {
                MainActivity.callShowActivateCodeDialog(state.activity);
                return;
            }
            case 14: {
                MainActivity.callShowActivateCodeDialog(state.activity);
                return;
            }
            case 13: {
                MainActivity.callShowForceRenameDialog(state.activity);
                return;
            }
            // 517 is the largest MTU the Android GATT API accepts. Any exception thrown by the
            // request, including a permission failure, is logged as a warning and not rethrown.
            case 12: {
                final MainActivity activity = state.activity;
                try {
                    if (MainActivity.getBluetoothGatt(activity) != null && ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                        MainActivity.getBluetoothGatt(activity).requestMtu(517);
                        MainActivity.invokeLogD(activity, "\u5df2\u8bf7\u6c42\u63d0\u5347 MTU \u5230 517");
                    }
                }
                catch (Exception e) {
                    MainActivity.invokeLogW(activity, "requestMtu \u5931\u8d25\uff1a" + e.getMessage());
                }
                return;
            }
            // Rewrites the connection status text only when a target device exists and
            // BLUETOOTH_CONNECT is granted. The device name is shown, or its address if getName
            // returns null, followed by the device info in brackets.
            case 11: {
                final MainActivity activity = state.activity;
                if (MainActivity.getTargetDevice(activity) != null && ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                    BluetoothDevice targetDevice = null;
                    if (MainActivity.getTargetDevice(activity) != null) {
                        targetDevice = MainActivity.getTargetDevice(activity);
                    }
                    else if (MainActivity.getBluetoothGatt(activity) != null) {
                        targetDevice = MainActivity.getBluetoothGatt(activity).getDevice();
                    }
                    final String name;
                    if (targetDevice != null) {
                        // On recent Android versions getName needs BLUETOOTH_CONNECT, which the
                        // outer condition has already checked.
                        if (targetDevice.getName() != null) {
                            name = targetDevice.getName();
                        }
                        else {
                            name = targetDevice.getAddress();
                        }
                    }
                    else {
                        name = MainActivity.getTargetDeviceName(activity);
                    }
                    MainActivity.getConnStateView(activity).setText("\u72b6\u6001\uff1a\u5df2\u8fde\u63a5 \u2192 " + name + " [" + MainActivity.getDeviceInfoText(activity) + "]");
                }
                return;
            }
            // Code 10 only logs an error and shows a toast; the connection is left as it is.
            case 10: {
                final MainActivity activity = state.activity;
                MainActivity.invokeLogErr(activity, "\u23f0 \u8bbe\u5907\u8ba4\u8bc1\u8d85\u65f6");
                MainActivity.callToast(activity, "\u8bbe\u5907\u8ba4\u8bc1\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u8fde\u63a5");
                return;
            }
            // Codes 9, 7 and 6 share one order: log, toast, close the connection, then reset the
            // UI. The message is shown before the connection is dropped.
            case 9: {
                final MainActivity activity = state.activity;
                MainActivity.invokeLog(activity, "\u2705 \u8bbe\u5907\u5df2\u89e3\u7ed1\uff0c\u53ef\u8ba9\u65b0\u624b\u673a\u91cd\u65b0\u6fc0\u6d3b\u7ed1\u5b9a");
                MainActivity.callToast(activity, "\u8bbe\u5907\u5df2\u89e3\u7ed1\uff0c\u672c\u673a\u9700\u91cd\u65b0\u8f93\u5165\u6fc0\u6d3b\u7801");
                MainActivity.invokeCloseConnection(activity);
                // State 0 with a null device resets the connection UI; a successful activation in
                // DeviceBindingTask passes state 2 and the target device.
                MainActivity.callUpdateConnUi(activity, 0, null);
                return;
            }
            // Codes 8, 1 and 0 all end in invokeCompleteAuthAndReady; only the log line and, for
            // 0, the guard differ.
            case 8: {
                final MainActivity activity = state.activity;
                MainActivity.invokeLog(activity, "RX\u901a\u77e5\u5df2\u5f00\u542f\uff0c\u8bbe\u5907\u5c31\u7eea");
                MainActivity.invokeCompleteAuthAndReady(activity);
                return;
            }

            case 7: {
                final MainActivity activity = state.activity;
                MainActivity.invokeLogErr(activity, "\u274c \u8bbe\u5907\u5df2\u88ab\u5176\u4ed6\u624b\u673a\u7ed1\u5b9a\uff0c\u65e0\u6cd5\u8fde\u63a5");
                MainActivity.callToast(activity, "\u8bbe\u5907\u5df2\u88ab\u5176\u4ed6\u624b\u673a\u7ed1\u5b9a\uff0c\u8bf7\u5148\u8ba9\u539f\u624b\u673a\u89e3\u7ed1");
                MainActivity.invokeCloseConnection(activity);
                MainActivity.callUpdateConnUi(activity, 0, null);
                return;
            }
            case 6: {
                final MainActivity activity = state.activity;
                MainActivity.invokeLogErr(activity, "\u274c \u8bbe\u5907\u5df2\u91cd\u7f6e\uff0c\u9700\u91cd\u65b0\u8f93\u5165\u6fc0\u6d3b\u7801\u6fc0\u6d3b");
                MainActivity.callToast(activity, "\u8bbe\u5907\u5df2\u88ab\u91cd\u7f6e\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u6fc0\u6d3b\u7801");
                MainActivity.invokeCloseConnection(activity);
                MainActivity.callUpdateConnUi(activity, 0, null);
                // The activation dialog (code 15) opens 500 ms after the connection is closed.
                MainActivity.getMainHandler(activity).postDelayed(new DeviceTask(state, 15), 500L);
                return;
            }
            case 5: {
                final MainActivity activity = state.activity;
                MainActivity.invokeLogErr(activity, "\u274c \u8bbe\u5907\u6fc0\u6d3b\u7801\u9519\u8bef");
                MainActivity.callToast(activity, "\u6fc0\u6d3b\u7801\u9519\u8bef\uff0c\u6216\u8bbe\u5907\u5df2\u88ab\u5176\u4ed6\u624b\u673a\u7ed1\u5b9a");
                // Unlike code 6, this branch clears the activation code and does not call
                // callUpdateConnUi before posting code 14 with a 500 ms delay.
                MainActivity.invokeClearActivateCode(activity);
                MainActivity.invokeCloseConnection(activity);
                MainActivity.getMainHandler(activity).postDelayed(new DeviceTask(state, 14), 500L);
                return;
            }
            case 4: {
                final MainActivity activity = state.activity;
                // Code 4 hands the next queued item to callSendNextFromQueue and checks nothing
                // itself.
                MainActivity.callSendNextFromQueue(activity);
                return;
            }
            case 3: {
                final MainActivity activity = state.activity;
                // The scan starts only if the activity is not connected, so a delayed code 3 does
                // nothing once a connection exists.
                if (!MainActivity.isConnected(activity)) {
                    MainActivity.callStartScanDevice(activity);
                }
                return;
            }
            case 2: {
                final MainActivity activity = state.activity;
                // The buffer is read as a snapshot; if it contains a line break it is left as it
                // is.
                final String pending = MainActivity.getRxNotifyBuf(activity).toString();
                // A pending fragment without a line break is flushed as a whole
                if (!pending.isEmpty() && pending.indexOf('\n') < 0) {
                    // The buffer is emptied before the fragment is posted, so the same text is
                    // never posted twice. Example: buffer "OK" is cleared and posted as
                    // DeferredAction 7, while "OK\nX" is left untouched.
                    MainActivity.getRxNotifyBuf(activity).setLength(0);
                    MainActivity.getMainHandler(activity).post(new DeferredAction(7, state, pending));
                }
                return;
            }
            case 1: {
                final MainActivity activity = state.activity;
                MainActivity.invokeLog(activity, "\u5f00\u59cb\u8bbe\u5907\u5c31\u7eea\uff08\u514d\u6fc0\u6d3b\u6a21\u5f0f\uff09...");
                MainActivity.invokeCompleteAuthAndReady(activity);
                return;
            }
            case 0: {
                final MainActivity activity = state.activity;
                // Clearing the flag before completing means a second run of code 0 does nothing
                // until the flag is set again.
                if (MainActivity.isPendingAuthAfterDescriptor(activity)) {
                    MainActivity.setPendingAuthAfterDescriptor(activity, false);
                    MainActivity.invokeLog(activity, "\u63cf\u8ff0\u7b26\u5199\u56de\u8c03\u8d85\u65f6\uff0c\u76f4\u63a5\u8fdb\u5165\u5c31\u7eea\u72b6\u6001");
                    MainActivity.invokeCompleteAuthAndReady(activity);
                }
                return;
            }
        }
    }
}
