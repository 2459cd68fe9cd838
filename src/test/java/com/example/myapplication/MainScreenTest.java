/*
 * The main screen's own jobs, from the start: navigation, paste cleaning, templates, settings,
 * and the record store they rest on.
 */
package com.example.myapplication;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.example.myapplication.AppDriver.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final MainActivity activity = launch(null);

    @Test
    public void moreOpensTheAssistantAndRoundScreensAndBackReturns() {
        assertEquals("状态：未连接", text(activity, R$id.tv_conn_state));
        click(activity, R$id.btn_more);
        dialog().getListView().performItemClick(null, 1, 1);
        idle();
        assertNotNull(activity.findViewById(R$id.sp_stroke_site));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R$id.fragment_container).getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertNull(activity.findViewById(R$id.sp_stroke_site));
        assertEquals(android.view.View.GONE, activity.findViewById(R$id.fragment_container).getVisibility());
        click(activity, R$id.btn_more);
        dialog().getListView().performItemClick(null, 0, 0);
        idle();
        assertNotNull(activity.findViewById(R$id.et_ai_input));
    }

    @Test
    public void pastingCleansTheTextAndCountsWhatWasCleaned() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("x", "患者\u200B男\u00A065岁\r\n\u202E右侧\u3000无力"));
        CleanPasteEditText input = activity.findViewById(R$id.et_input);
        input.setText("主诉：");
        input.setSelection(3);
        assertTrue(input.onTextContextMenuItem(android.R.id.paste));
        assertEquals("主诉：患者男 65岁\n右侧 无力", input.getText().toString());
        assertEquals("已按纯文本粘贴，清理 4 个特殊字符", toast());
    }

    @Test
    public void cleaningKeepsTabsAndTurnsSeparatorsIntoLineFeeds() {
        int[] count = new int[2];
        assertEquals("a\tb\nc\nd", unnamed.Collections.cleanPastedText("a\tb\u2028c\rd\u0007", count));
        assertArrayEquals(new int[]{1, 1}, count);
    }

    @Test
    public void templatesAreAddedRenamedEditedKeptAndInserted() {
        click(activity, R$id.btn_template_manager);
        managerButton(R$id.btn_mgr_add_template);
        assertEquals("请先添加分组", toast());
        managerButton(R$id.btn_mgr_add_group);
        answerDialog("  ");
        assertEquals("分组名称不能为空", toast());
        managerButton(R$id.btn_mgr_add_group);
        answerDialog("查房");
        managerButton(R$id.btn_mgr_add_template);
        answerDialog("神志清，言语流利");
        managerButton(R$id.btn_mgr_add_template);
        answerDialog("双侧病理征阴性");
        managerButton(R$id.btn_mgr_close);

        MainActivity restarted = launch(null);
        click(restarted, R$id.btn_template_manager);
        ExpandableListView list = (ExpandableListView) findInManager(R$id.elv_template_manager);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        list.performItemClick(null, 0, 0);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        answerDialog("病程记录");
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
        answerDialog("双侧巴氏征阴性");
        List<TemplateGroup> saved = List.of(new com.google.gson.Gson().fromJson(
                restarted.getSharedPreferences("templates", 0).getString("groups", ""), TemplateGroup[].class));
        assertEquals("病程记录", saved.get(0).groupName);
        assertEquals(List.of("神志清，言语流利", "双侧巴氏征阴性"), saved.get(0).items);

        list.performItemClick(null, 1, 0);
        idle();
        assertEquals("神志清，言语流利", text(restarted, R$id.et_input));
    }

    @Test
    public void settingsPresetsAndDelaysAreKept() {
        click(activity, R$id.btn_settings);
        dialog().findViewById(R$id.btn_wbc_p8).performClick();
        assertEquals(8, ((SeekBar) dialog().findViewById(R$id.sb_wbc_delay)).getProgress());
        assertEquals("五笔字间延时：8 ms", ((android.widget.TextView) dialog().findViewById(R$id.tv_wbc_delay_value)).getText().toString());
        ((SeekBar) dialog().findViewById(R$id.seekbar_speed)).setProgress(99);
        ((EditText) dialog().findViewById(R$id.et_ai_key)).setText("sk-test");
        answerDialog(null);
        assertEquals(8, activity.getSharedPreferences("app_settings", 0).getInt("wbc_delay_ms", -1));
        assertEquals(100, activity.getSharedPreferences("app_settings", 0).getInt("device_delay_ms", -1));
        assertEquals("sk-test", unnamed.AiSettings.apiKey);
        click(activity, R$id.btn_settings);
        assertEquals(8, ((SeekBar) dialog().findViewById(R$id.sb_wbc_delay)).getProgress());
    }

    @Test
    public void recordStoreKeepsTheNewest200AndSurvivesCorruptData() {
        for (int i = 0; i < 201; i++) {
            RecordStore.add(activity, new RecordItem(i, "raw" + i, null));
        }
        List<RecordItem> all = RecordStore.getAll(activity);
        assertEquals(200, all.size());
        assertEquals("raw200", all.get(0).raw);
        assertEquals("", all.get(0).record);
        assertEquals("raw1", all.get(199).raw);
        activity.getSharedPreferences("mr_history_pref", 0).edit().putString("records", "{broken").commit();
        assertTrue(RecordStore.getAll(activity).isEmpty());
        RecordStore.add(activity, new RecordItem(1, "a", "b"));
        RecordStore.clear(activity);
        assertTrue(RecordStore.getAll(activity).isEmpty());
    }

    private void managerButton(int id) {
        findInManager(id).performClick();
        idle();
    }

    private static android.view.View findInManager(int id) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.view.View view = dialog.findViewById(id);
            if (view != null && dialog.isShowing()) {
                return view;
            }
        }
        throw new AssertionError("template manager not shown");
    }
}
