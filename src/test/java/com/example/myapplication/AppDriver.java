/*
 * Test helper: starts the app as a user would (BLE permissions granted, Bluetooth on, the AI
 * base URL and a key pointing at the local stand-in), lets the main looper run, and drives the
 * device link through the app's own paths.
 */
package com.example.myapplication;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.AiStandIn;
import standin.EspDeviceGatt;
import unnamed.ConnectionState;
import unnamed.DeviceBindingTask;

import static org.robolectric.Shadows.shadowOf;

final class AppDriver {
    private AppDriver() {
    }

    static MainActivity launch(AiStandIn ai) {
        EspDeviceGatt.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        if (ai != null) {
            app.getSharedPreferences("ai_settings", 0).edit().putString("base_url", ai.baseUrl()).putString("api_key", "local-key").commit();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // Types text into the latest dialog's edit text and taps its positive button.
    static void answerDialog(String text) {
        AlertDialog dialog = dialog();
        if (text != null) {
            findEdit(dialog.getWindow().getDecorView()).setText(text);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Taps connect and lets the scan, the link, discovery and the RX notifications run.
    static void connect(MainActivity activity) {
        click(activity, R$id.btn_connect);
        advance(1000);
    }

    // The app's own success path behind the activation check (DeviceBindingTask action 0).
    static void activate(MainActivity activity) {
        connect(activity);
        dialog().dismiss();
        activity.getSharedPreferences("device_name_cfg", 0).edit().putBoolean("renamed_flag", true).commit();
        ConnectionState state = (ConnectionState) EspDeviceGatt.current.getGattCallback();
        new DeviceBindingTask(state, true, 0).run();
        advance(1000);
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
