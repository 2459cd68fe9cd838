/*
 * The app's start: the main screen with the BLE connection state, the input that is typed into
 * the PC through the ESP32_PRO board (Nordic UART Service), the log, and the buttons that open
 * the settings, templates, firmware update, calculator, AI assistant and ward-round screens. It
 * owns the BLE link (scan, connect, activation, queued sending paced by write acknowledgements,
 * OTA); DeviceTask, DeviceBindingTask, DeferredRunnable, DeferredAction and ConnectionState reach
 * its state through the static members below.
 */
package com.example.myapplication;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AiSettings;
import unnamed.CallbackDispatcher;
import unnamed.ClickListener;
import unnamed.ConnectionState;
import unnamed.DeviceTask;
import unnamed.LongClickAdapter;
import unnamed.TemplateDialogClickListener;

/**
 * Lint's missing-permission check is off for the whole class; at run time permissions are checked
 * only by hasBlePermissions, in onCreate and before each scan.
 */
@SuppressLint("MissingPermission")
public class MainActivity extends AppCompatActivity {
    public static final String DEVICE_NAME = "ESP32_PRO";
    /**
     * Both are runtime permissions, requested together with request code 1; hasBlePermissions
     * needs every one granted.
     */
    private static final String[] BLE_PERMISSIONS = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
    private static final Gson GSON = new Gson();

    /**
     * All timeouts are posted here and cancelled by passing the same Runnable instances to
     * removeCallbacks, which is why those Runnables are kept in fields.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ConnectionState gattCallback = new ConnectionState(this);
    /**
     * Cleared in closeConnection; the tasks reach it through getRxNotifyBuf.
     */
    private final StringBuilder rxNotifyBuf = new StringBuilder();
    /**
     * Chunks waiting for the TX characteristic; sendNextFromQueue takes one at a time, and only
     * when no write is waiting for acknowledgement.
     */
    private final ArrayDeque<byte[]> sendQueue = new ArrayDeque<>();

    private TextView connStateView;
    private TextView logView;
    private EditText inputEdit;

    private BluetoothGatt bluetoothGatt;
    private BluetoothDevice targetDevice;
    private BluetoothGattCharacteristic txChar;
    private BluetoothGattCharacteristic otaChar;
    private String deviceInfoText = "";
    /**
     * Text and firmware go out only in state 2, while control commands need only a GATT object.
     */
    private int connUiState;
    /**
     * 23 is the default ATT MTU; payloads are mtu - 3 bytes, so 20 until setMtu stores a larger
     * value.
     */
    private int mtu = 23;
    private boolean scanning;
    private boolean authenticating;
    private boolean pendingAuthAfterDescriptor;
    /**
     * Set just before each queued write and cleared by clearWaitingWriteAck, writeAckTimeout or
     * closeConnection; while it is true, sendNextFromQueue does nothing.
     */
    private boolean waitingWriteAck;
    private int wbcDelayMs;
    /**
     * From the settings dialog this value is never below 1, since its seek bar adds 1 to the
     * progress; both delays are loaded from "app_settings" in onCreate.
     */
    private int deviceDelayMs = 15;

    /**
     * Posted 2000 ms after each queued write. If it fires, the flag is cleared first so the queue
     * no longer blocks, then a warning is logged and DeviceTask 4 runs.
     */
    private final Runnable writeAckTimeout = () -> {
        waitingWriteAck = false;
        logW("写入确认超时，继续发送下一段");
        new DeviceTask(gattCallback, 4).run();
    };
    /**
     * Posted 8000 ms after the activation command is queued; invokeEndAuthWait removes it when the
     * wait ends earlier, and closeConnection removes it on disconnect.
     */
    private final Runnable authTimeout = () -> {
        authenticating = false;
        new DeviceTask(gattCallback, 10).run();
    };
    /**
     * Posted for 10000 ms when a scan starts; the scanning check makes it do nothing if the scan
     * already stopped, and stopScan removes it anyway.
     */
    private final Runnable scanTimeout = () -> {
        if (scanning) {
            stopScan();
            logW("未扫描到设备 " + DEVICE_NAME);
        }
    };

    /**
     * The whole firmware file, read into memory before the transfer starts.
     */
    private byte[] otaData;
    /**
     * Bytes already written successfully; 0 also tells sendNextFromQueue that the first firmware
     * chunk has not gone out yet.
     */
    private int otaOffset;
    /**
     * Length of the chunk in flight, added to otaOffset only once its write succeeds.
     */
    private int otaChunkLen;
    private boolean otaInProgress;
    private ProgressBar otaProgress;
    private TextView otaStatus;
    /**
     * Registered in a field initializer because an ActivityResultLauncher must be registered
     * before the activity is started; the picked Uri is delivered to CallbackDispatcher(1, this).
     */
    private final ActivityResultLauncher<String> otaLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackDispatcher(1, this));

    /**
     * Reloaded from preferences each time the manager opens, and written back whole by
     * saveTemplates.
     */
    private List<TemplateGroup> templateGroups;
    private ExpandableListView templateList;
    private AlertDialog templateDialog;
    /**
     * Index of the group last clicked, added or edited; it may lie past the end of the list, so
     * each use checks or clamps it.
     */
    private int selectedGroup;
    private SeekBar wbcSeekBar;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            String remembered = devicePrefs().getString("address", null);
            // && binds tighter than ||, so a remembered address must match exactly, and only when
            // none is stored does a device named DEVICE_NAME match. Results arriving after
            // stopScan fail the scanning check.
            if (scanning && (device.getAddress().equals(remembered) || remembered == null && DEVICE_NAME.equals(device.getName()))) {
                // Stopping first keeps a later result from starting a second connection; since
                // bluetoothGatt is still null, stopScan briefly sets the UI to 0 and connect then
                // sets it to 1.
                stopScan();
                connect(device);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_main);
        // AI settings are loaded before any screen can use them; the two delays default to 0 and
        // 15 ms when nothing is saved.
        AiSettings.load(this);
        SharedPreferences settings = getSharedPreferences("app_settings", MODE_PRIVATE);
        wbcDelayMs = settings.getInt("wbc_delay_ms", 0);
        deviceDelayMs = settings.getInt("device_delay_ms", 15);

        connStateView = findViewById(R$id.tv_conn_state);
        logView = findViewById(R$id.tv_log);
        inputEdit = findViewById(R$id.et_input);
        Button connectButton = findViewById(R$id.btn_connect);
        connectButton.setOnClickListener(v -> {
            // Any state other than 0, connecting or activated, makes the button disconnect; state
            // 0 starts a scan.
            if (connUiState != 0) {
                closeConnection();
                updateConnUi(0, null);
            } else {
                startScanDevice();
            }
        });
        connectButton.setOnLongClickListener(new LongClickAdapter(1, this));
        findViewById(R$id.btn_send).setOnClickListener(v -> sendTextDirectly(inputEdit.getText().toString()));
        findViewById(R$id.btn_clear_input).setOnClickListener(v -> inputEdit.setText(""));
        findViewById(R$id.btn_settings).setOnClickListener(v -> showSettingsDialog());
        findViewById(R$id.btn_template_manager).setOnClickListener(v -> showTemplateManager());
        findViewById(R$id.btn_ota).setOnClickListener(v -> showOtaDialog());
        // A new calculator fragment on each press, so it starts with every score at 0.
        findViewById(R$id.btn_calculator).setOnClickListener(v -> showFragment(new CalculatorFragment()));
        // Index 0 of the list opens the AI assistant; the other entry opens the ward-round screen.
        findViewById(R$id.btn_more).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(new String[]{"AI 助手", "查房助手"}, (d, which) ->
                        showFragment(which == 0 ? new AiAssistantFragment() : new RoundFragment()))
                .show());
        View container = findViewById(R$id.fragment_container);
        // Hides the container once the back stack is empty, whether after Back or after
        // sendTextToInput pops every entry.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> container.setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.GONE : View.VISIBLE));

        // The request's result is not handled here; startScanDevice checks again before each scan.
        if (!hasBlePermissions()) {
            ActivityCompat.requestPermissions(this, BLE_PERMISSIONS, 1);
        }
        updateConnUi(0, null);
    }

    @Override
    protected void onDestroy() {
        // closeConnection cancels the write and activation timeouts and stopScan the scan timeout,
        // so none of them fires after the activity is gone.
        closeConnection();
        stopScan();
        super.onDestroy();
    }

    private void showFragment(Fragment fragment) {
        // Made visible at once, since the back-stack listener runs only after the transaction is
        // carried out.
        findViewById(R$id.fragment_container).setVisibility(View.VISIBLE);
        // Added to the back stack so Back returns to the main screen and the listener in onCreate
        // can hide the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R$id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    // ---- text to the device and to the input ----

    public void sendTextToInput(String text) {
        inputEdit.setText(text);
        // Cursor to the end of the new text.
        inputEdit.setSelection(inputEdit.getText().length());
        // Popping with null and POP_BACK_STACK_INCLUSIVE removes every entry, so all fragments
        // close and the container is hidden.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        toast("已放入输入框");
    }

    public void sendTextDirectly(String text) {
        // Checks run in order: nothing to send, no link, not activated; each stops with its own
        // toast.
        if (text.isEmpty()) {
            toast("没有要发送的内容");
            return;
        }
        if (!isConnected(this)) {
            toast("未连接设备，请先连接");
            return;
        }
        if (connUiState != 2) {
            toast("设备未激活，无法发送");
            return;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Example: mtu 23 gives 20-byte chunks. Seven three-byte UTF-8 characters make 21 bytes;
        // end starts at 20, a continuation byte, steps back to 18, the first byte of the seventh
        // character, so the chunks are 18 and 3 bytes.
        int size = mtu - 3;
        int start = 0;
        while (start < bytes.length) {
            int end = Math.min(start + size, bytes.length);
            // A chunk never ends inside a UTF-8 character.
            while (end < bytes.length && (bytes[end] & 0xC0) == 0x80) {
                // Continuation bytes have the form 10xxxxxx. While mtu is at least 23 the chunk
                // size is at least 20, more than the 4 bytes of the longest character, so end
                // never falls back to start.
                end--;
            }
            sendQueue.add(Arrays.copyOfRange(bytes, start, end));
            start = end;
        }
        // The count is of Java chars, and of every chunk in the queue, including any queued
        // earlier.
        log("发送 " + text.length() + " 字符，共 " + sendQueue.size() + " 段");
        // Starts sending only if no write is in flight; otherwise the new chunks wait behind it.
        sendNextFromQueue();
    }

    public void sendControlCommand(String command) {
        // Needs only a GATT object, not activation, since the activation command itself goes out
        // this way.
        if (bluetoothGatt == null) {
            return;
        }
        // Each command is one newline-terminated write, queued behind any text chunks.
        sendQueue.add((command + "\n").getBytes(StandardCharsets.UTF_8));
        logD("命令：" + command);
        sendNextFromQueue();
    }

    private void sendNextFromQueue() {
        // Nothing goes out while a write awaits its acknowledgement, or before the TX
        // characteristic is known.
        if (waitingWriteAck || bluetoothGatt == null || txChar == null) {
            return;
        }
        byte[] chunk = sendQueue.poll();
        if (chunk == null) {
            // The OTA announcement has been acknowledged: the firmware chunks follow.
            if (otaInProgress && otaOffset == 0) {
                writeOtaChunk();
            }
            return;
        }
        // The flag goes up before the write, so no second write can start meanwhile.
        waitingWriteAck = true;
        bluetoothGatt.writeCharacteristic(txChar, chunk, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // getWriteAckTimeout exposes this same Runnable, the instance removeCallbacks needs to
        // cancel it.
        mainHandler.postDelayed(writeAckTimeout, 2000L);
    }

    // ---- BLE link ----

    private boolean hasBlePermissions() {
        // Returns false at the first permission not granted, true only when all are.
        for (String permission : BLE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds the remembered device address under "address", written in connect and removed by the
     * long-press forget.
     */
    private SharedPreferences devicePrefs() {
        return getSharedPreferences("ble_device", MODE_PRIVATE);
    }

    private void startScanDevice() {
        // Checks in order: permissions, requested again if missing; Bluetooth turned on; a scan
        // already running.
        if (!hasBlePermissions()) {
            ActivityCompat.requestPermissions(this, BLE_PERMISSIONS, 1);
            toast("需要蓝牙权限");
            return;
        }
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            toast("请先打开蓝牙");
            return;
        }
        if (scanning) {
            return;
        }
        scanning = true;
        log("开始扫描 " + DEVICE_NAME + "…");
        // State 1 with no device shows the remembered target's name, or DEVICE_NAME when there is
        // none.
        updateConnUi(1, null);
        // No scan filter is given; the callback itself picks the device.
        adapter.getBluetoothLeScanner().startScan(scanCallback);
        mainHandler.postDelayed(scanTimeout, 10000L);
    }

    private void stopScan() {
        // Removed before the scanning check, so a pending timeout is cancelled even when no scan
        // runs.
        mainHandler.removeCallbacks(scanTimeout);
        if (!scanning) {
            return;
        }
        scanning = false;
        BluetoothLeScanner scanner = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        // The UI returns to 0 only when no GATT exists, so stopping after a connection has started
        // keeps the connecting state.
        if (bluetoothGatt == null) {
            updateConnUi(0, null);
        }
    }

    private void connect(BluetoothDevice device) {
        targetDevice = device;
        // Saved before connecting, so later scans match only this address until it is forgotten.
        devicePrefs().edit().putString("address", device.getAddress()).apply();
        log("找到设备 " + device.getName() + "（" + device.getAddress() + "），正在连接…");
        // autoConnect false makes a direct connection attempt; all GATT callbacks go to the
        // ConnectionState field.
        bluetoothGatt = device.connectGatt(this, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        updateConnUi(1, device);
    }

    private void closeConnection() {
        // Resets every link field, including any OTA transfer in progress; a repeat call finds
        // bluetoothGatt null and stops after the resets.
        mainHandler.removeCallbacks(writeAckTimeout);
        mainHandler.removeCallbacks(authTimeout);
        sendQueue.clear();
        waitingWriteAck = false;
        authenticating = false;
        pendingAuthAfterDescriptor = false;
        otaInProgress = false;
        txChar = null;
        otaChar = null;
        rxNotifyBuf.setLength(0);
        if (bluetoothGatt != null) {
            // disconnect, then close to release the GATT client; the field is nulled so no later
            // write uses the closed object.
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
            log("已断开连接");
        }
    }

    private void refreshGattCache(BluetoothGatt gatt) {
        try {
            // Calls BluetoothGatt's refresh method, which is not in the public SDK, by reflection;
            // any reflective failure, such as a missing method, is only logged.
            gatt.getClass().getMethod("refresh").invoke(gatt);
        } catch (ReflectiveOperationException e) {
            logW("刷新 GATT 缓存失败：" + e);
        }
    }

    // state 0 disconnected, 1 connecting or connected but not activated, 2 activated
    private void updateConnUi(int state, BluetoothDevice device) {
        connUiState = state;
        // Name order: the given device's name, then the remembered target's name, then
        // DEVICE_NAME.
        String name = device != null && device.getName() != null ? device.getName() : targetDevice != null ? targetDevice.getName() : DEVICE_NAME;
        connStateView.setText(state == 0 ? "状态：未连接" : state == 1 ? "状态：连接中 → " + name : "状态：已连接 → " + name);
        ((Button) findViewById(R$id.btn_connect)).setText(state == 0 ? "连接" : "断开");
    }

    private boolean onCreateLongClick(View view) {
        // Stops any scan and link, then forgets the address so the next scan falls back to
        // matching by name; returning true consumes the long press.
        stopScan();
        closeConnection();
        updateConnUi(0, null);
        targetDevice = null;
        devicePrefs().edit().remove("address").apply();
        toast("已断开并忘记设备，下次点击连接将重新扫描");
        return true;
    }

    // ---- activation ----

    private SharedPreferences authPrefs() {
        // Holds the activation code under "activate_code"; invokeClearActivateCode removes it.
        return getSharedPreferences("device_auth", MODE_PRIVATE);
    }

    private void completeAuthAndReady() {
        // Without a stored code the user is asked for one and nothing is sent.
        String code = authPrefs().getString("activate_code", "");
        if (code.isEmpty()) {
            showActivateCodeDialog();
            return;
        }
        // The flag is set before the command is queued; the command waits behind any queued
        // chunks, and the 8-second authTimeout starts when it is queued, not when it is written.
        authenticating = true;
        log("发送激活码，等待设备认证…");
        sendControlCommand("?ACT=" + code);
        mainHandler.postDelayed(authTimeout, 8000L);
    }

    private void showActivateCodeDialog() {
        EditText codeEdit = new EditText(this);
        codeEdit.setHint("激活码");
        new AlertDialog.Builder(this)
                .setTitle("设备激活")
                .setMessage("请输入设备激活码")
                .setView(codeEdit)
                .setPositiveButton("激活", (d, which) -> {
                    // An empty code stores nothing; a non-empty one is stored first, then
                    // activation runs at once if the link and TX characteristic are ready, or else
                    // a scan starts.
                    String code = codeEdit.getText().toString().trim();
                    if (code.isEmpty()) {
                        toast("激活码不能为空");
                        return;
                    }
                    authPrefs().edit().putString("activate_code", code).apply();
                    if (bluetoothGatt != null && txChar != null) {
                        completeAuthAndReady();
                    } else {
                        startScanDevice();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showForceRenameDialog() {
        EditText nameEdit = new EditText(this);
        nameEdit.setHint("新设备名");
        // Not cancelable, so Back and taps outside cannot skip renaming.
        new AlertDialog.Builder(this)
                .setTitle("首次绑定：请为设备改名")
                .setView(nameEdit)
                .setCancelable(false)
                .setPositiveButton("改名", (d, which) -> {
                    String name = nameEdit.getText().toString().trim();
                    // An empty name or the default DEVICE_NAME is refused with a toast, and
                    // DeviceTask 13 is posted to the main handler.
                    if (name.isEmpty() || name.equals(DEVICE_NAME)) {
                        toast("请输入新的设备名");
                        mainHandler.post(new DeviceTask(gattCallback, 13));
                        return;
                    }
                    // The rename command is queued and "renamed_flag" is set in "device_name_cfg"
                    // without waiting for the device's answer.
                    sendControlCommand("?RENAME=" + name);
                    getSharedPreferences("device_name_cfg", MODE_PRIVATE).edit().putBoolean("renamed_flag", true).apply();
                    log("设备改名为 " + name);
                })
                .show();
    }

    // ---- firmware update ----

    private void showOtaDialog() {
        View view = getLayoutInflater().inflate(R$layout.dialog_ota, null);
        // Kept in fields because onOtaFilePicked and onOtaChunkWritten update them after the
        // dialog is shown; each new dialog replaces them.
        otaProgress = view.findViewById(R$id.ota_progress);
        otaStatus = view.findViewById(R$id.ota_status);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("固件升级").setView(view).create();
        view.findViewById(R$id.btn_ota_pick).setOnClickListener(v -> otaLauncher.launch("*/*"));
        view.findViewById(R$id.btn_ota_abort).setOnClickListener(v -> {
            // Abort acts only during a transfer: the flag is cleared, then the abort command is
            // queued.
            if (otaInProgress) {
                otaInProgress = false;
                sendControlCommand("?OTA_ABORT");
                otaStatus.setText("已中止升级");
            }
        });
        view.findViewById(R$id.btn_ota_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void onOtaFilePicked(Uri uri) {
        // null means the picker was cancelled.
        if (uri == null) {
            return;
        }
        // The file is read only when the device is activated and offers an OTA characteristic.
        if (connUiState != 2) {
            otaStatus.setText("设备未连接或未激活");
            return;
        }
        if (otaChar == null) {
            otaStatus.setText("设备不支持 OTA（未找到 OTA 特征）");
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // On any failure the status shows the error and otaInProgress stays false, so no
            // transfer starts.
            otaData = in.readAllBytes();
        } catch (Exception e) {
            otaStatus.setText("读取固件失败：" + e);
            return;
        }
        otaOffset = 0;
        otaInProgress = true;
        otaProgress.setProgress(0);
        otaStatus.setText("开始升级，共 " + otaData.length + " 字节");
        // Example: a 100000-byte file sends "?OTA=100000". The firmware follows only after this
        // command's write is acknowledged and the queue is empty, when sendNextFromQueue sees
        // otaOffset 0.
        sendControlCommand("?OTA=" + otaData.length);
    }

    private void writeOtaChunk() {
        // Example with mtu 23 and 45 bytes: chunks of 20, 20 and 5. These writes go to the OTA
        // characteristic directly, bypassing the queue and its acknowledgement timeout.
        otaChunkLen = Math.min(mtu - 3, otaData.length - otaOffset);
        bluetoothGatt.writeCharacteristic(otaChar, Arrays.copyOfRange(otaData, otaOffset, otaOffset + otaChunkLen),
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    private void onOtaChunkWritten(int status) {
        // Any status other than success ends the transfer and queues an abort; otaOffset stays
        // where it was.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            otaInProgress = false;
            otaStatus.setText("❌ 固件写入失败 status=" + status);
            sendControlCommand("?OTA_ABORT");
            return;
        }
        otaOffset += otaChunkLen;
        // Integer percentage: after 20 of 45 bytes, 2000 / 45 gives 44.
        otaProgress.setProgress(otaOffset * 100 / otaData.length);
        // After the last chunk the device is told the transfer ended; checking the image is left
        // to it.
        if (otaOffset >= otaData.length) {
            otaInProgress = false;
            otaStatus.setText("✅ 传输完成（" + otaData.length + " 字节），等待设备校验");
            sendControlCommand("?OTA_END");
            return;
        }
        otaStatus.setText("升级中 " + otaOffset + " / " + otaData.length);
        writeOtaChunk();
    }

    // ---- settings ----

    private void showSettingsDialog() {
        View view = getLayoutInflater().inflate(R$layout.dialog_settings, null);
        TextView wbcValue = view.findViewById(R$id.tv_wbc_delay_value);
        TextView delayValue = view.findViewById(R$id.tv_speed_delay);
        // Kept in a field so invokeSettingsDialogWbcPreset can move it.
        wbcSeekBar = view.findViewById(R$id.sb_wbc_delay);
        SeekBar delaySeekBar = view.findViewById(R$id.seekbar_speed);
        wbcSeekBar.setOnSeekBarChangeListener(new SeekBarLabel(wbcValue, "五笔字间延时：", 0));
        delaySeekBar.setOnSeekBarChangeListener(new SeekBarLabel(delayValue, "设备按键延时：", 1));
        wbcSeekBar.setProgress(wbcDelayMs);
        // The labels are also set directly, because setProgress does not call the listener when
        // the progress is unchanged, as with a delay of 0 on a bar already at 0.
        wbcValue.setText("五笔字间延时：" + wbcDelayMs + " ms");
        // The device bar holds ms minus 1: 15 ms is progress 14, and progress 0 means 1 ms.
        delaySeekBar.setProgress(deviceDelayMs - 1);
        delayValue.setText("设备按键延时：" + deviceDelayMs + " ms");
        // Each pair is a button id and a delay in ms; the default button gives 0, the same as the
        // first preset.
        int[][] presets = {{R$id.btn_wbc_p0, 0}, {R$id.btn_wbc_p4, 4}, {R$id.btn_wbc_p8, 8}, {R$id.btn_wbc_p20, 20}, {R$id.btn_wbc_default, 0}};
        for (int[] preset : presets) {
            view.findViewById(preset[0]).setOnClickListener(new ClickListener(this, preset[1]));
        }
        Spinner provider = view.findViewById(R$id.sp_ai_provider);
        provider.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, AiSettings.PROVIDER_NAMES));
        SharedPreferences ai = getSharedPreferences(AiSettings.PREFS, MODE_PRIVATE);
        // The stored index picks the spinner entry from AiSettings.PROVIDER_NAMES.
        provider.setSelection(ai.getInt("provider", 0));
        EditText key = view.findViewById(R$id.et_ai_key);
        key.setText(ai.getString("api_key", ""));
        view.findViewById(R$id.btn_reset_init).setOnClickListener(v -> {
            // Unbinding needs an activated device.
            if (connUiState != 2) {
                toast("设备未连接或未激活");
                return;
            }
            sendControlCommand("?UNBIND");
        });
        new AlertDialog.Builder(this)
                .setTitle("设置")
                .setView(view)
                .setPositiveButton("保存", (d, which) -> {
                    // Nothing is saved until OK; values moved by the bars or presets are dropped
                    // on Cancel.
                    wbcDelayMs = wbcSeekBar.getProgress();
                    deviceDelayMs = delaySeekBar.getProgress() + 1;
                    getSharedPreferences("app_settings", MODE_PRIVATE).edit()
                            .putInt("wbc_delay_ms", wbcDelayMs).putInt("device_delay_ms", deviceDelayMs).apply();
                    ai.edit().putInt("provider", provider.getSelectedItemPosition())
                            .putString("api_key", key.getText().toString().trim()).apply();
                    // AiSettings is reloaded so the new provider and key take effect.
                    AiSettings.load(this);
                    // The delays are sent to the device only when it is activated; otherwise they
                    // are only stored.
                    if (connUiState == 2) {
                        sendControlCommand("?WBCDELAY=" + wbcDelayMs);
                        sendControlCommand("?DELAY=" + deviceDelayMs);
                    }
                    toast("设置已保存");
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Shows a seek bar's value in ms; offset is added to its progress. */
    private static final class SeekBarLabel implements SeekBar.OnSeekBarChangeListener {
        private final TextView label;
        private final String prefix;
        private final int offset;

        SeekBarLabel(TextView label, String prefix, int offset) {
            this.label = label;
            this.prefix = prefix;
            this.offset = offset;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Example: the device bar at progress 14 with offset 1 shows 15 ms.
            label.setText(prefix + (progress + offset) + " ms");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    // ---- templates ----

    private void loadTemplates() {
        String json = getSharedPreferences("templates", MODE_PRIVATE).getString("groups", null);
        // A missing key, or JSON that Gson reads as null, gives an empty list.
        TemplateGroup[] groups = json == null ? null : GSON.fromJson(json, TemplateGroup[].class);
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and groups
        // are added later.
        templateGroups = groups == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(groups));
    }

    private void saveTemplates() {
        getSharedPreferences("templates", MODE_PRIVATE).edit().putString("groups", GSON.toJson(templateGroups)).apply();
        showTemplates();
    }

    private void showTemplates() {
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        // Each group and each template becomes a one-entry map under "text", the key that from
        // maps onto text1 in both row layouts.
        for (TemplateGroup group : templateGroups) {
            groups.add(Collections.singletonMap("text", group.groupName));
            List<Map<String, String>> items = new ArrayList<>();
            for (String item : group.items) {
                items.add(Collections.singletonMap("text", item));
            }
            children.add(items);
        }
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        templateList.setAdapter(new SimpleExpandableListAdapter(this, groups, android.R.layout.simple_expandable_list_item_1,
                from, to, children, android.R.layout.simple_list_item_1, from, to));
        // The adapter is replaced on every redraw; the selected group is expanded only while its
        // index is valid.
        if (selectedGroup < templateGroups.size()) {
            templateList.expandGroup(selectedGroup);
        }
    }

    private void showTemplateManager() {
        loadTemplates();
        View view = getLayoutInflater().inflate(R$layout.template_manager, null);
        templateList = view.findViewById(R$id.elv_template_manager);
        showTemplates();
        templateList.setOnGroupClickListener((list, v, group, id) -> {
            // Returning false lets the list still expand or collapse the group.
            selectedGroup = group;
            return false;
        });
        templateList.setOnChildClickListener((list, v, group, child, id) -> {
            String text = templateGroups.get(group).items.get(child);
            // getSelectionStart gives -1 without a cursor, so it is raised to 0; a selection is
            // replaced by the template, a bare cursor gets it inserted.
            int start = Math.max(0, inputEdit.getSelectionStart());
            int end = Math.max(start, inputEdit.getSelectionEnd());
            inputEdit.getText().replace(start, end, text);
            // The field is read at click time, after templateDialog has been assigned below.
            templateDialog.dismiss();
            return true;
        });
        templateList.setOnItemLongClickListener((parent, v, flatPosition, id) -> {
            long packed = templateList.getExpandableListPosition(flatPosition);
            int group = ExpandableListView.getPackedPositionGroup(packed);
            int child = ExpandableListView.getPackedPositionChild(packed);
            // For a group row the child part is -1, so a long press renames the group; on a
            // template row it edits that template.
            if (child < 0) {
                showGroupDialog(templateGroups.get(group), group);
            } else {
                showTemplateDialog(templateGroups.get(group), child);
            }
            return true;
        });
        view.findViewById(R$id.btn_mgr_add_group).setOnClickListener(v -> showGroupDialog(null, -1));
        view.findViewById(R$id.btn_mgr_add_template).setOnClickListener(v -> {
            if (templateGroups.isEmpty()) {
                toast("请先添加分组");
                return;
            }
            // selectedGroup is clamped to the last group: with 2 groups and selectedGroup 3, the
            // template goes to group 1.
            showTemplateDialog(templateGroups.get(Math.min(selectedGroup, templateGroups.size() - 1)), -1);
        });
        templateDialog = new AlertDialog.Builder(this).setTitle("模板管理").setView(view).create();
        view.findViewById(R$id.btn_mgr_close).setOnClickListener(v -> templateDialog.dismiss());
        templateDialog.show();
    }

    // group null adds a group; otherwise it renames the group at position
    private void showGroupDialog(TemplateGroup group, int position) {
        View view = getLayoutInflater().inflate(R$layout.dialog_group_rename, null);
        EditText name = view.findViewById(R$id.et_group_name);
        if (group != null) {
            name.setText(group.groupName);
        }
        new AlertDialog.Builder(this)
                .setTitle(group == null ? "添加分组" : "重命名分组")
                .setView(view)
                .setPositiveButton("确定", new TemplateDialogClickListener(this, name, position, group))
                .setNegativeButton("取消", null)
                .show();
    }

    // position -1 adds a template to the group; otherwise it edits the one at position
    private void showTemplateDialog(TemplateGroup group, int position) {
        View view = getLayoutInflater().inflate(R$layout.dialog_edit_template, null);
        EditText content = view.findViewById(R$id.et_tpl_content);
        if (position >= 0) {
            content.setText(group.items.get(position));
        }
        new AlertDialog.Builder(this)
                .setTitle((position < 0 ? "添加模板到 " : "编辑模板 · ") + group.groupName)
                .setView(view)
                .setPositiveButton("确定", new TemplateDialogClickListener(this, content, group, position, 1))
                .setNegativeButton("取消", null)
                .show();
    }

    public static void onTemplateDialogClick(int position, int which, DialogInterface dialog, EditText editText, MainActivity activity, TemplateGroup group) {
        // Empty names are refused with a toast. A new group is appended and selected so it is
        // expanded after saving; a rename changes the group object in the list in place.
        String name = editText.getText().toString().trim();
        if (name.isEmpty()) {
            activity.toast("分组名称不能为空");
            return;
        }
        if (group == null) {
            activity.templateGroups.add(new TemplateGroup(name));
            activity.selectedGroup = activity.templateGroups.size() - 1;
        } else {
            group.groupName = name;
        }
        activity.saveTemplates();
    }

    public static void onTemplateEditDialogClick(int position, int which, DialogInterface dialog, EditText editText, MainActivity activity, TemplateGroup group) {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            activity.toast("模板内容不能为空");
            return;
        }
        // Position below 0 appends, otherwise that template is replaced; selectedGroup is set to
        // this group's index so the redraw expands it.
        if (position < 0) {
            group.items.add(text);
        } else {
            group.items.set(position, text);
        }
        activity.selectedGroup = activity.templateGroups.indexOf(group);
        activity.saveTemplates();
    }

    // ---- log ----

    private void log(String message) {
        Log.i("MainActivity", message);
        // The message also goes to Logcat; a new formatter is made on each call, and Locale.US
        // keeps the time digits Western.
        String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        logView.append("[" + time + "] " + message + "\n");
    }

    private void logD(String message) {
        // The prefixes mark detail, warning and error lines in the on-screen log.
        log("· " + message);
    }

    private void logW(String message) {
        log("⚠ " + message);
    }

    private void logErr(String message) {
        log("✖ " + message);
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // ---- members the unnamed tasks call ----

    public static Handler getMainHandler(MainActivity activity) {
        return activity.mainHandler;
    }

    public static BluetoothGatt getBluetoothGatt(MainActivity activity) {
        return activity.bluetoothGatt;
    }

    public static BluetoothDevice getTargetDevice(MainActivity activity) {
        return activity.targetDevice;
    }

    /**
     * Returns the constant whatever the activity, not the name of targetDevice.
     */
    public static String getTargetDeviceName(MainActivity activity) {
        return DEVICE_NAME;
    }

    public static TextView getConnStateView(MainActivity activity) {
        return activity.connStateView;
    }

    public static String getDeviceInfoText(MainActivity activity) {
        return activity.deviceInfoText;
    }

    public static void setDeviceInfoText(MainActivity activity, String text) {
        activity.deviceInfoText = text;
    }

    public static StringBuilder getRxNotifyBuf(MainActivity activity) {
        return activity.rxNotifyBuf;
    }

    public static BluetoothGattCharacteristic getOtaChar(MainActivity activity) {
        return activity.otaChar;
    }

    public static void setCharacteristics(MainActivity activity, BluetoothGattCharacteristic tx, BluetoothGattCharacteristic ota) {
        activity.txChar = tx;
        activity.otaChar = ota;
    }

    public static void setMtu(MainActivity activity, int mtu) {
        // Changes only the size of later splits; chunks already queued keep their size.
        activity.mtu = mtu;
    }

    public static boolean isConnected(MainActivity activity) {
        // State 1 also counts as connected, so sendTextDirectly checks for state 2 separately.
        return activity.bluetoothGatt != null && activity.connUiState != 0;
    }

    public static boolean isAuthenticating(MainActivity activity) {
        return activity.authenticating;
    }

    public static void invokeEndAuthWait(MainActivity activity) {
        // Ends the activation wait and cancels authTimeout so it cannot fire later.
        activity.authenticating = false;
        activity.mainHandler.removeCallbacks(activity.authTimeout);
    }

    public static boolean isPendingAuthAfterDescriptor(MainActivity activity) {
        return activity.pendingAuthAfterDescriptor;
    }

    public static void setPendingAuthAfterDescriptor(MainActivity activity, boolean pending) {
        activity.pendingAuthAfterDescriptor = pending;
    }

    public static boolean isOtaInProgress(MainActivity activity) {
        return activity.otaInProgress;
    }

    public static void clearWaitingWriteAck(MainActivity activity) {
        // Clears only the flag; a posted writeAckTimeout stays until removed separately.
        activity.waitingWriteAck = false;
    }

    public static Runnable getWriteAckTimeout(MainActivity activity) {
        return activity.writeAckTimeout;
    }

    public static long getUserSetDelayMs(MainActivity activity) {
        // Same value as getDeviceDelayMs, widened to long.
        return activity.deviceDelayMs;
    }

    public static int getWbcDelayMs(MainActivity activity) {
        return activity.wbcDelayMs;
    }

    public static void setWbcDelayMs(MainActivity activity, int ms) {
        activity.wbcDelayMs = ms;
    }

    public static int getDeviceDelayMs(MainActivity activity) {
        return activity.deviceDelayMs;
    }

    public static void setDeviceDelayMs(MainActivity activity, int ms) {
        activity.deviceDelayMs = ms;
    }

    public static void invokeLog(MainActivity activity, String message) {
        activity.log(message);
    }

    public static void invokeLogD(MainActivity activity, String message) {
        activity.logD(message);
    }

    public static void invokeLogW(MainActivity activity, String message) {
        activity.logW(message);
    }

    public static void invokeLogErr(MainActivity activity, String message) {
        activity.logErr(message);
    }

    public static void callToast(MainActivity activity, String message) {
        activity.toast(message);
    }

    public static void callUpdateConnUi(MainActivity activity, int state, BluetoothDevice device) {
        activity.updateConnUi(state, device);
    }

    // The link came up (state 1) or went down (state 0, which also releases the connection).
    public static void invokeOnLinkStateChanged(MainActivity activity, int state, BluetoothDevice device) {
        if (state == 0) {
            activity.closeConnection();
        }
        activity.updateConnUi(state, device);
    }

    public static void invokeCloseConnection(MainActivity activity) {
        activity.closeConnection();
    }

    public static void invokeRefreshGattCache(MainActivity activity, BluetoothGatt gatt) {
        activity.refreshGattCache(gatt);
    }

    public static void callStartScanDevice(MainActivity activity) {
        activity.startScanDevice();
    }

    public static void callSendNextFromQueue(MainActivity activity) {
        activity.sendNextFromQueue();
    }

    public static void invokeCompleteAuthAndReady(MainActivity activity) {
        activity.completeAuthAndReady();
    }

    public static void invokeClearActivateCode(MainActivity activity) {
        // With the code gone, the next completeAuthAndReady asks for one again.
        activity.authPrefs().edit().remove("activate_code").apply();
    }

    public static void callShowActivateCodeDialog(MainActivity activity) {
        activity.showActivateCodeDialog();
    }

    public static void callShowForceRenameDialog(MainActivity activity) {
        activity.showForceRenameDialog();
    }

    public static boolean callOnCreateLongClick(MainActivity activity, View view) {
        return activity.onCreateLongClick(view);
    }

    public static void callOnUriPicked(MainActivity activity, Uri uri) {
        activity.onOtaFilePicked(uri);
    }

    public static void invokeOnOtaChunkWritten(MainActivity activity, int status) {
        activity.onOtaChunkWritten(status);
    }

    public static void invokeSettingsDialogWbcPreset(MainActivity activity, int ms, View view) {
        // wbcSeekBar exists only after showSettingsDialog has run; its label follows through
        // SeekBarLabel, and the value is kept only if the dialog is saved.
        activity.wbcSeekBar.setProgress(ms);
    }
}
