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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import standin.AiStandIn;

import static org.robolectric.Shadows.shadowOf;

final class AppDriver {
    private AppDriver() {
    }

    static MainActivity launch(AiStandIn ai) {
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
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
