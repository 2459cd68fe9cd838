/*
 * The AI assistant screen from the start, against the AI stand-in: chips, a picked text file,
 * a run and its answer, the busy, empty and HTTP-error branches, clear, and handing the result on.
 */
package com.example.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import standin.AiStandIn;
import standin.EspDeviceGatt;
import standin.EspScanner;
import unnamed.AiSettings;

import static com.example.myapplication.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EspDeviceGatt.class, EspScanner.class})
public class AiAssistantTest {
    // Fields initialise in order. ai comes first so that launch can store its base URL and a key
    // in ai_settings before MainActivity starts, and open needs activity.
    private final AiStandIn ai = newStandIn();
    private final MainActivity activity = launch(ai);
    private final AiAssistantFragment fragment = open();

    // Wraps the constructor's checked IOException so it can be used in a field initialiser.
    private static AiStandIn newStandIn() {
        try {
            return new AiStandIn();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    // JUnit builds a new instance for each test, so each test starts and closes its own ai.
    @After
    public void stop() {
        ai.close();
    }

    // Opens the assistant the way a user would, through the more button and then the dialog's
    // first item. It then reads the fragment from fragment_container.
    private AiAssistantFragment open() {
        click(activity, R$id.btn_more);
        dialog().getListView().performItemClick(null, 0, 0);
        idle();
        return (AiAssistantFragment) activity.getSupportFragmentManager().findFragmentById(R$id.fragment_container);
    }

    // Submits and awaits an empty task on AiSettings.executor after the click, then idles the main
    // looper, so that what the run posted back is applied before the checks.
    private void run() throws Exception {
        fragment.runButton.performClick();
        AiSettings.executor.submit(() -> { }).get();
        idle();
    }

    // The second click must not add the instruction again, so the expected text holds it once,
    // followed by the input.
    @Test
    public void chipsPutTheirInstructionInFrontOnce() {
        fragment.inputEdit.setText("头晕2天");
        fragment.getView().findViewById(R$id.chip_ai_extract).performClick();
        fragment.getView().findViewById(R$id.chip_ai_extract).performClick();
        assertEquals("请提取下面的关键要点，分条列出：\n头晕2天", fragment.inputEdit.getText().toString());
    }

    // Leading spaces, the CRLF line end and the trailing newline in the file must not reach the
    // input. A cancelled second pick leaves the input unchanged.
    @Test
    public void aPickedTextFileFillsTheInputAndCancelDoesNothing() throws Exception {
        File file = File.createTempFile("note", ".txt");
        Files.writeString(file.toPath(), "  第一行\r\n第二行\n");
        fragment.fileButton.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        assertEquals("第一行\n第二行", fragment.inputEdit.getText().toString());
        assertEquals("\ud83d\udcc2 已读取文件：" + file.getName() + "（10 字符）", fragment.statusView.getText().toString());

        fragment.fileButton.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("第一行\n第二行", fragment.inputEdit.getText().toString());
    }

    // The second click comes while processing is still set, so it only toasts. In the expected
    // answer each later nonblank line becomes a bullet.
    @Test
    public void runShowsTheAnswerAndASecondRunWhileBusyOnlyToasts() throws Exception {
        fragment.inputEdit.setText("请提取下面的关键要点，分条列出：\n头晕2天\n\n伴恶心");
        fragment.runButton.performClick();
        fragment.runButton.performClick();
        assertEquals("AI 正在处理，请稍候…", toast());
        AiSettings.executor.submit(() -> { }).get();
        idle();
        assertEquals("请提取下面的关键要点，分条列出：\n• 头晕2天\n• 伴恶心", fragment.resultView.getText().toString());
        assertTrue(fragment.statusView.getText().toString().startsWith("✅"));
        assertFalse(fragment.processing);
    }

    @Test
    public void emptyInputOnlyToasts() throws Exception {
        fragment.inputEdit.setText("   ");
        run();
        assertEquals("请先输入文字或选择文件", toast());
        assertFalse(fragment.processing);
    }

    @Test
    public void anHttpErrorIsShownAndTheUserCanRunAgain() throws Exception {
        // With an empty key the status must show the 401 and its error body, and processing must
        // be cleared so another run is possible.
        AiSettings.apiKey = "";
        fragment.inputEdit.setText("总结这段话");
        run();
        assertTrue(fragment.statusView.getText().toString(), fragment.statusView.getText().toString().startsWith("❌ HTTP 401: "));
        assertTrue(fragment.statusView.getText().toString().contains("Incorrect API key provided"));
        assertFalse(fragment.processing);
    }

    @Test
    public void clearResetsAndTheResultGoesToTheInputOrTheDevice() throws Exception {
        // Before any run, both hand-on buttons only toast. With a result, a direct send still
        // needs a connected device.
        fragment.sendToInputButton.performClick();
        assertEquals("还没有 AI 结果，请先运行", toast());
        fragment.inputEdit.setText("左侧肢体无力");
        run();
        fragment.sendDirectButton.performClick();
        assertEquals("未连接设备，请先连接", toast());
        fragment.sendToInputButton.performClick();
        idle();
        // Sending to the input closes the assistant and leaves fragment_container empty.
        assertEquals("请处理下面的内容：\n• 左侧肢体无力", text(activity, R$id.et_input));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R$id.fragment_container));

        // activate connects and binds the device. advance then lets the BLE writes finish before
        // EspDeviceGatt.typed is read.
        activate(activity);
        AiAssistantFragment again = open();
        again.inputEdit.setText("言语不清");
        again.clearButton.performClick();
        assertEquals("", again.inputEdit.getText().toString());
        assertEquals("（AI 结果将显示在这里）", again.resultView.getText().toString());
        again.resultView.setText("NIHSS 4 分");
        again.sendDirectButton.performClick();
        advance(1000);
        assertEquals("NIHSS 4 分", EspDeviceGatt.typed.toString());
    }
}
