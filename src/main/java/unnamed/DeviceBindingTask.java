/*
 * Does one of two things. Any nonzero action shows the keyboard for a view through ViewUtils.showKeyboard. Action 0 finishes
 * a successful device activation: it logs, shows a toast, sets the connection UI to state 2,
 * schedules an MTU request, queries device info and sends the two stored delay settings to the
 * device. When flag is set it may also schedule the forced-rename dialog. The delays are read from
 * the app_settings preferences and clamped to their ranges before they are sent.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.myapplication.MainActivity;
import com.google.android.material.internal.ViewUtils;

public final class DeviceBindingTask implements Runnable {
    public final int action;
    public final boolean flag;
    public final Object target;

    /**
     * The parameter order (target, flag, action) differs from the field order; flag matters only
     * for the rename check in action 0 and for the ViewUtils call.
     */
    public DeviceBindingTask(final Object target, final boolean flag, final int action) {
        this.action = action;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (action) {
            default: {
                ViewUtils.showKeyboard((View)target, flag);
                return;
            }
            case 0: {
                final ConnectionState connectionState = (ConnectionState)target;
                final MainActivity activity = connectionState.activity;
                MainActivity.invokeLog(activity, "\u2705 \u8bbe\u5907\u6fc0\u6d3b\u8ba4\u8bc1\u901a\u8fc7\uff0c\u53ef\u4ee5\u6b63\u5e38\u4f7f\u7528");
                Toast.makeText(activity, "\u8bbe\u5907\u6fc0\u6d3b\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                MainActivity.callUpdateConnUi(activity, 2, MainActivity.getTargetDevice(activity));
                // The MTU request (DeviceTask code 12) runs 600 ms later, while the commands below
                // are sent at once in this same run.
                MainActivity.getMainHandler(activity).postDelayed(new DeviceTask(connectionState, 12), 600L);
                activity.sendControlCommand("?INFO");
                // wbc_delay_ms defaults to 0 and a value outside 0 to 50 falls back to 0; for
                // example, a stored 80 is reset and "?WBCDELAY=0" is sent.
                MainActivity.setWbcDelayMs(activity, activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getInt("wbc_delay_ms", 0));
                if (MainActivity.getWbcDelayMs(activity) < 0 || MainActivity.getWbcDelayMs(activity) > 50) {
                    MainActivity.setWbcDelayMs(activity, 0);
                }
                activity.sendControlCommand("?WBCDELAY=" + MainActivity.getWbcDelayMs(activity));
                // device_delay_ms defaults to 15 and is valid from 1 to 500; a stored 0 or 600
                // becomes 15, which sends "?DELAY=15".
                MainActivity.setDeviceDelayMs(activity, activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getInt("device_delay_ms", 15));
                if (MainActivity.getDeviceDelayMs(activity) < 1 || MainActivity.getDeviceDelayMs(activity) > 500) {
                    MainActivity.setDeviceDelayMs(activity, 15);
                }
                activity.sendControlCommand("?DELAY=" + MainActivity.getDeviceDelayMs(activity));
                // The rename check runs only when flag is true and device_name_cfg has not yet
                // stored renamed_flag.
                if (flag && !activity.getSharedPreferences("device_name_cfg", Context.MODE_PRIVATE).getBoolean("renamed_flag", false)) {
                    String name;
                    if (MainActivity.getTargetDevice(activity) != null) {
                        // With no target device the name stays null, and that case also takes the
                        // rename prompt branch below.
                        name = MainActivity.getTargetDevice(activity).getName();
                    }
                    else {
                        name = null;
                    }
                    // Only a device still carrying the default name is asked to be renamed
                    if (name != null && !name.equals("ESP32_PRO")) {
                        // Saving renamed_flag here makes every later activation skip the rename
                        // check.
                        activity.getSharedPreferences("device_name_cfg", Context.MODE_PRIVATE).edit().putBoolean("renamed_flag", true).apply();
                        MainActivity.invokeLog(activity, "\u8bbe\u5907\u540d\u975e\u9ed8\u8ba4\uff08" + name + "\uff09\uff0c\u8df3\u8fc7\u9996\u6b21\u6539\u540d\u63d0\u793a");
                    }
                    else {
                        MainActivity.invokeLog(activity, "\u9996\u6b21\u7ed1\u5b9a\uff1a\u63d0\u793a\u7528\u6237\u5fc5\u987b\u4e3a\u8bbe\u5907\u6539\u540d");
                        // The rename dialog opens 1200 ms later as DeviceTask code 13;
                        // renamed_flag is not set on this path, so the prompt can repeat on the
                        // next activation.
                        MainActivity.getMainHandler(activity).postDelayed(new DeviceTask(connectionState, 13), 1200L);
                    }
                }
                return;
            }
        }
    }
}
