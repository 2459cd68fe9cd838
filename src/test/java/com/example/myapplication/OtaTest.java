/*
 * The firmware update from the start, behind the activation check: a picked file is announced,
 * written in chunks that the device stand-in counts, and can be aborted; a failed write stops it.
 */
package com.example.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import standin.EspDeviceGatt;
import standin.EspScanner;

import static com.example.myapplication.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the same shadows as DeviceTest, so OTA writes land in the shadow GATT's byte and chunk
 * counters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EspDeviceGatt.class, EspScanner.class})
public class OtaTest {
    private final MainActivity activity = launch(null);

    // Writes a temporary file of the given size filled with zero bytes, taps pick in the OTA
    // dialog, and answers the activity-for-result request with RESULT_OK and the file's URI.
    private void pick(int size) throws Exception {
        File firmware = File.createTempFile("firmware", ".bin");
        Files.write(firmware.toPath(), new byte[size]);
        click(activity, R$id.btn_ota);
        dialog().findViewById(R$id.btn_ota_pick).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(firmware)));
    }

    private String status() {
        return ((android.widget.TextView) dialog().findViewById(R$id.ota_status)).getText().toString();
    }

    // Chunks hold 244 bytes, as the failed-write test shows, so 1000 bytes take four full chunks
    // and one of 24: five in all, which the device reports.
    @Test
    public void aPickedFileIsWrittenInChunksToTheEnd() throws Exception {
        activate(activity);
        pick(1000);
        advance(2000);
        assertTrue(EspDeviceGatt.commands.contains("?OTA=1000"));
        assertTrue(EspDeviceGatt.replies.contains("OTA:OK 5 chunks"));
        assertEquals(100, ((ProgressBar) dialog().findViewById(R$id.ota_progress)).getProgress());
        assertEquals("✅ 传输完成（1000 字节），等待设备校验", status());
    }

    @Test
    public void abortStopsTheUpdateMidway() throws Exception {
        activate(activity);
        pick(20000);
        // Running ten looper tasks writes only part of the 20000 bytes, so the abort lands while
        // the update is still running.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        assertTrue(MainActivity.isOtaInProgress(activity));
        dialog().findViewById(R$id.btn_ota_abort).performClick();
        advance(500);
        assertEquals("已中止升级", status());
        assertTrue(EspDeviceGatt.otaBytes < 20000);
        assertTrue(EspDeviceGatt.replies.contains("OTA:ABORTED"));
    }

    @Test
    public void aFailedWriteStopsTheUpdate() throws Exception {
        // Capacity 600 accepts two 244-byte chunks, or 488 bytes; the third would reach 732, so it
        // fails with status 13 and ?OTA_ABORT is sent.
        EspDeviceGatt.otaCapacity = 600;
        activate(activity);
        pick(1000);
        advance(2000);
        assertEquals("❌ 固件写入失败 status=13", status());
        assertEquals(488, EspDeviceGatt.otaBytes);
        assertTrue(EspDeviceGatt.commands.contains("?OTA_ABORT"));
    }

    @Test
    public void aDeviceWithoutTheOtaCharacteristicOnlySaysSo() throws Exception {
        // Without the OTA characteristic the update stops before announcing the size.
        EspDeviceGatt.servesOta = false;
        activate(activity);
        pick(100);
        idle();
        assertEquals("设备不支持 OTA（未找到 OTA 特征）", status());
        assertFalse(EspDeviceGatt.commands.contains("?OTA=100"));
    }

    @Test
    public void withoutAnActivatedDeviceOrWithCancelNothingIsWritten() throws Exception {
        // Without activation the status says so; a cancelled second pick leaves that status
        // unchanged, and no chunk is ever written.
        pick(100);
        idle();
        assertEquals("设备未连接或未激活", status());
        dialog().findViewById(R$id.btn_ota_pick).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("设备未连接或未激活", status());
        assertEquals(0, EspDeviceGatt.otaChunks);
    }
}
