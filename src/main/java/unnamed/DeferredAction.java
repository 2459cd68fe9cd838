/*
 * Carries one text from the BLE callback to the main thread, where kind picks the handler. Kind 7
 * is one line from the device (see the README's protocol): device info goes to the state line,
 * activation and unbind replies to their DeviceTask or DeviceBindingTask, anything else to the
 * log. Any other kind only logs the text.
 */
package unnamed;

import com.example.myapplication.MainActivity;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final ConnectionState state;
    public final String text;

    public DeferredAction(int kind, ConnectionState state, String text) {
        this.kind = kind;
        this.state = state;
        this.text = text;
    }

    @Override
    public final void run() {
        MainActivity activity = this.state.activity;
        switch (this.kind) {
            case 7:
                String line = this.text.trim();
                MainActivity.invokeLogD(activity, "设备：" + line);
                if (line.startsWith("INFO:")) {
                    MainActivity.setDeviceInfoText(activity, line.substring(5));
                    new DeviceTask(this.state, 11).run();
                    return;
                }
                if (line.startsWith("ACT:")) {
                    MainActivity.invokeEndAuthWait(activity);
                }
                switch (line) {
                    case "ACT:OK":
                        new DeviceBindingTask(this.state, true, 0).run();
                        return;
                    case "ACT:FAIL":
                        new DeviceTask(this.state, 5).run();
                        return;
                    case "ACT:BOUND":
                        new DeviceTask(this.state, 7).run();
                        return;
                    case "ACT:RESET":
                        new DeviceTask(this.state, 6).run();
                        return;
                    case "UNBIND:OK":
                        MainActivity.invokeClearActivateCode(activity);
                        new DeviceTask(this.state, 9).run();
                        return;
                    default:
                        return;
                }
            default:
                MainActivity.invokeLog(activity, this.text);
                return;
        }
    }
}
