/*
 * The BLE link with the device stand-in, from the start: scan, connect, services, activation and
 * its refusals, and, behind the activation check, paced sending and control commands.
 */
package com.example.myapplication;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.EspDeviceGatt;
import standin.EspScanner;

import static com.example.myapplication.AppDriver.*;
import static org.junit.Assert.*;

/**
 * The two shadows replace the Bluetooth scanner and GATT for every test. Tests set their static
 * flags, such as silent or servesOta, before connect() so the link sees them, and read back their
 * static record of commands and typed text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EspDeviceGatt.class, EspScanner.class})
public class DeviceTest {
    private final MainActivity activity = launch(null);

    @Test
    public void connectingFindsTheDeviceAndAsksForTheActivationCode() {
        // When no activation code is stored, the activation dialog appears once notifications are
        // on, while the state line still reads as connecting.
        connect(activity);
        assertTrue(text(activity, R$id.tv_log).contains("RX通知已开启，设备就绪"));
        assertEquals("设备激活", dialogTitle());
        assertEquals("状态：连接中 → ESP32_PRO", text(activity, R$id.tv_conn_state));
    }

    @Test
    public void aRefusedCodeIsClearedAndAskedForAgain() {
        connect(activity);
        // The refused code is the only command sent; the link is closed and the stored code
        // removed. The dialog returns only after a delay, hence advance(600).
        answerDialog("123456");
        assertEquals(Arrays.asList("?ACT=123456"), EspDeviceGatt.commands);
        assertEquals("激活码错误，或设备已被其他手机绑定", toast());
        assertNull(MainActivity.getBluetoothGatt(activity));
        assertFalse(activity.getSharedPreferences("device_auth", 0).contains("activate_code"));
        advance(600);
        assertEquals("设备激活", dialogTitle());
    }

    @Test
    public void boundElsewhereAndResetCloseTheLink() {
        // The bound-elsewhere refusal ends the link without a retry dialog, unlike the reset case
        // below, which asks again after 600 ms.
        EspDeviceGatt.boundToOtherPhone = true;
        connect(activity);
        answerDialog("1");
        assertEquals("设备已被其他手机绑定，请先让原手机解绑", toast());
        assertEquals("状态：未连接", text(activity, R$id.tv_conn_state));

        EspDeviceGatt.boundToOtherPhone = false;
        EspDeviceGatt.wasReset = true;
        connect(activity);
        assertEquals("设备已被重置，请重新输入激活码", toast());
        advance(600);
        assertEquals("设备激活", dialogTitle());
    }

    @Test
    public void aSilentDeviceTimesOutTheActivation() {
        // With a stored code "9" no dialog is shown. The silent device never calls back the
        // descriptor write, so after 3000 ms the app proceeds and sends ?ACT=9; 8000 ms more with
        // no reply ends authentication with a toast.
        EspDeviceGatt.silent = true;
        activity.getSharedPreferences("device_auth", 0).edit().putString("activate_code", "9").commit();
        connect(activity);
        advance(3000);
        assertTrue(text(activity, R$id.tv_log).contains("描述符写回调超时，直接进入就绪状态"));
        assertEquals(List.of("?ACT=9"), EspDeviceGatt.commands);
        advance(8000);
        assertEquals("设备认证超时，请重新连接", toast());
        assertFalse(MainActivity.isAuthenticating(activity));
    }

    @Test
    public void withoutACccdTheDeviceIsReadiedAtOnceAndStillAskedForItsCode() {
        // With no CCCD to enable, there is no descriptor write to wait for, so readiness starts at
        // once.
        EspDeviceGatt.servesCccd = false;
        connect(activity);
        assertTrue(text(activity, R$id.tv_log).contains("开始设备就绪（免激活模式）"));
        assertEquals("设备激活", dialogTitle());
    }

    @Test
    public void missingServiceOrTxOnlyWarns() {
        // A missing TX characteristic and a missing service give different toasts. The connect
        // button is clicked between the two cases before connecting again.
        EspDeviceGatt.servesTx = false;
        connect(activity);
        assertEquals("已连接但设备服务不完整，请重试连接", toast());
        click(activity, R$id.btn_connect);
        EspDeviceGatt.servesNus = false;
        connect(activity);
        assertTrue(toast().startsWith("已连接但未找到五笔透传服务"));
    }

    @Test
    public void aMissingOtaCharacteristicRefreshesTheCacheOnce() {
        // The missing OTA characteristic triggers exactly one cache refresh, and activation still
        // goes ahead with no OTA characteristic kept.
        EspDeviceGatt.servesOta = false;
        connect(activity);
        assertEquals(1, EspDeviceGatt.cacheRefreshes);
        assertEquals("设备激活", dialogTitle());
        assertNull(MainActivity.getOtaChar(activity));
    }

    @Test
    public void activationSendsInfoAndDelaysThenTextIsTypedInPacedChunks() {
        // With 80 ms stored for the WBC delay and 40 ms for the device delay, activation sends
        // ?WBCDELAY=0 but ?DELAY=40.
        activity.getSharedPreferences("app_settings", 0).edit().putInt("wbc_delay_ms", 80).putInt("device_delay_ms", 40).commit();
        activate(activity);
        assertEquals(Arrays.asList("?INFO", "?WBCDELAY=0", "?DELAY=40"), EspDeviceGatt.commands);
        assertTrue(text(activity, R$id.tv_conn_state).startsWith("状态：已连接 → ESP32_PRO [ESP32_PRO fw1.0"));

        // Eight repeats make the text longer than a single chunk, so the paced path is exercised.
        String text = "主诉：左侧肢体无力3小时，伴言语不清。既往高血压10年，规律服药。".repeat(8);
        ((EditText) activity.findViewById(R$id.et_input)).setText(text);
        click(activity, R$id.btn_send);
        // One chunk went out; the rest waits for its acknowledgement and the user's delay.
        assertTrue(text.startsWith(EspDeviceGatt.typed.toString()) && EspDeviceGatt.typed.length() < text.length());
        advance(5000);
        assertEquals(text, EspDeviceGatt.typed.toString());
    }

    @Test
    public void anUnacknowledgedWriteTimesOutAndTheQueueGoesOn() {
        // A silent device never acknowledges. At 1900 ms only the first 244 characters are
        // written; by 2200 ms the write timeout is logged and the next 244 go out, giving 488.
        activate(activity);
        EspDeviceGatt.silent = true;
        activity.sendTextDirectly("x".repeat(600));
        advance(1900);
        assertEquals(244, EspDeviceGatt.typed.length());
        advance(300);
        assertTrue(text(activity, R$id.tv_log).contains("写入确认超时"));
        assertEquals(488, EspDeviceGatt.typed.length());
    }

    @Test
    public void sendingNeedsAnActivatedDevice() {
        // The check is in two steps: no link at all, then a link whose device is not yet
        // activated.
        activity.sendTextDirectly("abc");
        assertEquals("未连接设备，请先连接", toast());
        connect(activity);
        activity.sendTextDirectly("abc");
        assertEquals("设备未激活，无法发送", toast());
    }

    @Test
    public void firstBindingAsksToRenameTheDevice() {
        connect(activity);
        // The activation dialog is dismissed, then the binding task is run by hand with the
        // current GATT's callback; the rename dialog appears within 1300 ms and the rename command
        // within 500 ms after the answer.
        dialog().dismiss();
        new unnamed.DeviceBindingTask(EspDeviceGatt.current.getGattCallback(), true, 0).run();
        advance(1300);
        assertEquals("首次绑定：请为设备改名", dialogTitle());
        answerDialog("ESP32_王医生");
        advance(500);
        assertTrue(EspDeviceGatt.commands.contains("?RENAME=ESP32_王医生"));
        assertTrue(activity.getSharedPreferences("device_name_cfg", 0).getBoolean("renamed_flag", false));
    }

    @Test
    public void aPartialLineIsFlushedAndALinkDropReconnects() {
        activate(activity);
        // The line arrives split over two notifications 100 ms apart. It shows in the log as one
        // line, so a partial line is held and then joined.
        EspDeviceGatt.current.notifyText("BATT");
        advance(100);
        EspDeviceGatt.current.notifyText("=87%");
        advance(400);
        assertTrue(text(activity, R$id.tv_log).contains("设备：BATT=87%"));

        // After a dropped link the state is shown as disconnected at once, and within 4500 ms the
        // app reconnects and asks for the code again.
        EspDeviceGatt.current.dropLink();
        idle();
        assertEquals("状态：未连接", text(activity, R$id.tv_conn_state));
        advance(4500);
        assertEquals("设备激活", dialogTitle());
        assertEquals("状态：连接中 → ESP32_PRO", text(activity, R$id.tv_conn_state));
    }

    @Test
    public void unbindFromSettingsForgetsTheCode() {
        activate(activity);
        // A code is stored only after activation, so the unbind below has one to remove.
        activity.getSharedPreferences("device_auth", 0).edit().putString("activate_code", "5").commit();
        click(activity, R$id.btn_settings);
        dialog().findViewById(R$id.btn_reset_init).performClick();
        advance(500);
        assertEquals("设备已解绑，本机需重新输入激活码", toast());
        assertFalse(activity.getSharedPreferences("device_auth", 0).contains("activate_code"));
        assertEquals("状态：未连接", text(activity, R$id.tv_conn_state));
    }

    @Test
    public void longPressOnConnectForgetsTheDevice() {
        connect(activity);
        // Connecting saves the device address; the long press clears both the GATT and that saved
        // address.
        assertEquals(EspScanner.ADDRESS, activity.getSharedPreferences("ble_device", 0).getString("address", null));
        activity.findViewById(R$id.btn_connect).performLongClick();
        assertNull(MainActivity.getBluetoothGatt(activity));
        assertFalse(activity.getSharedPreferences("ble_device", 0).contains("address"));
        assertEquals("状态：未连接", text(activity, R$id.tv_conn_state));
    }

    // Reads the AppCompat alertTitle view of the dialog that dialog() returns.
    private static String dialogTitle() {
        return ((android.widget.TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }
}
