/*
 * The NIHSS calculator from the start: picked and typed scores, the total, the confirm dialogs,
 * and the label providers its pickers rest on.
 */
package com.example.myapplication;

import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.CalcLabelProvider;
import unnamed.CallbackDispatcher;

import static com.example.myapplication.AppDriver.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /**
     * JUnit makes a new CalculatorTest for each test method, so every test starts from its own
     * freshly launched MainActivity with nothing picked or typed.
     */
    private final MainActivity activity = launch(null);

    /**
     * Assumes the calculator content alternates a label and its EditText for each item, so item
     * n's field is child 2n+1; item 7, for example, is child 15. If that layout order changes,
     * every lookup here points at the wrong view.
     */
    private EditText field(int item) {
        LinearLayout content = activity.findViewById(R$id.layout_calculator_content);
        return (EditText) content.getChildAt(item * 2 + 1);
    }

    /**
     * With ITEMS.length items filling children 0 to 2*length-1, the result TextView is expected as
     * the very next child, at index 2*length.
     */
    private String result() {
        LinearLayout content = activity.findViewById(R$id.layout_calculator_content);
        return ((android.widget.TextView) content.getChildAt(CalculatorFragment.ITEMS.length * 2)).getText().toString();
    }

    /**
     * Item 0 picked at position 2, item 2 at position 1, and item 7 typed as 4 give 2 + 1 + 4 = 7,
     * which the result reports in the moderate band.
     */
    @Test
    public void pickedAndTypedScoresGiveTheTotalWhichGoesToTheInput() {
        click(activity, R$id.btn_calculator);
        field(0).performClick();
        // The click passes a null view with position and id both 2, choosing the third entry;
        // idle() then runs the queued main-looper work so the field shows the choice.
        dialog().getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals("2 分 · 昏睡", field(0).getText().toString());
        field(2).performClick();
        dialog().getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("1 分 · 完成一项", field(2).getText().toString());
        // A long click opens a free-entry dialog rather than the list, and a typed score shows
        // without a description.
        field(7).performLongClick();
        answerDialog("4");
        assertEquals("4 分", field(7).getText().toString());
        assertTrue(result().startsWith("NIHSS 总分：7 分（中型卒中）"));

        clickButton("结果放入输入框");
        answerDialog(null);
        // Items never touched, such as 1b here, still appear in the copied text with a score of 0.
        assertTrue(text(activity, R$id.et_input).startsWith("NIHSS 总分：7 分（中型卒中）\n1a 意识水平 2；1b 意识提问 0；1c 意识指令 1"));
    }

    /**
     * Item 0 accepts 0 to 3, so 4 only raises a toast, while an empty answer is taken as 0 rather
     * than as an error.
     */
    @Test
    public void aTypedValueOutOfRangeOnlyToastsAndResetClearsEverything() {
        click(activity, R$id.btn_calculator);
        field(0).performLongClick();
        answerDialog("4");
        assertEquals("请输入 0~3 的分值", toast());
        field(0).performLongClick();
        answerDialog("");
        assertEquals("0 分 · 清醒", field(0).getText().toString());
        field(12).performLongClick();
        answerDialog("3");
        assertTrue(result().startsWith("NIHSS 总分：3 分（轻型卒中）"));
        // Reset acts only after its confirm dialog is answered, then the total falls back to 0.
        clickButton("重置");
        answerDialog(null);
        assertTrue(result().startsWith("NIHSS 总分：0 分（无卒中症状）"));
    }

    @Test
    public void labelProvidersLabelEachTypeInItsOwnWay() {
        // Types 0 to 5 all label a score as the bare number of points.
        for (int type = 0; type <= 5; type++) {
            assertEquals("2 分", new CalcLabelProvider(type).getLabel(2));
        }
        List<String> labels = new ArrayList<>();
        // Types 6 to 14 each add their own description after the points, here shown for a score of
        // 1.
        for (int type = 6; type <= 14; type++) {
            labels.add(new CalcLabelProvider(type).getLabel(1));
        }
        assertEquals(List.of("1 分 · 嗜睡", "1 分 · 一题正确", "1 分 · 部分凝视麻痹", "1 分 · 部分偏盲", "1 分 · 轻微面瘫",
                "1 分 · 10 秒内下落", "1 分 · 5 秒内下落", "1 分 · 轻中度感觉减退", "1 分 · 轻中度失语"), labels);
        // CallbackDispatcher takes its description from the given list by score index, so score 0
        // uses the first entry.
        assertEquals("0 分 · 甲", new CallbackDispatcher(0, new ArrayList<>(List.of("甲", "乙"))).getLabel(0));
        // 21 is the lowest total checked in the top band, 20 falls in the band below it, and 4
        // lands in the mild band.
        assertEquals("重型卒中", CalculatorFragment.severity(21));
        assertEquals("中重型卒中", CalculatorFragment.severity(20));
        assertEquals("轻型卒中", CalculatorFragment.severity(4));
    }

    /**
     * Scans the content children in order and clicks the first Button whose text matches exactly,
     * then idles the looper. It fails with the label as the message if there is no such button.
     */
    private void clickButton(String label) {
        LinearLayout content = activity.findViewById(R$id.layout_calculator_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof android.widget.Button
                    && ((android.widget.Button) content.getChildAt(i)).getText().toString().equals(label)) {
                content.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(label);
    }
}
