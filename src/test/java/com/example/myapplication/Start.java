/*
 * The start (see README): launches MainActivity under Robolectric with the stand-ins of stubs/,
 * BLE permissions granted as a user would and the AI base URL pointed at the local stand-in,
 * prints the texts of the main screen and saves a PNG of it as target/main-screen.png.
 */
package com.example.myapplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.AiStandIn;
import standin.EspDeviceGatt;
import standin.EspScanner;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EspDeviceGatt.class, EspScanner.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        try (AiStandIn ai = new AiStandIn()) {
            MainActivity activity = AppDriver.launch(ai);
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getTitle() + " ==");
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/main-screen.png");
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
