/*
 * The NIHSS calculator of the ward round: fifteen items, each scored with a picker whose labels
 * come from a LabelProvider (CalcLabelProvider by label type, or CallbackDispatcher over a list of
 * options), or typed in a dialog after a long press. The total and its severity update as items
 * change; two confirm dialogs put the result into the main input or reset every item.
 */
package com.example.myapplication;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.CalcLabelProvider;
import unnamed.CalculatorDialogClickListener;
import unnamed.CallbackDispatcher;
import unnamed.LabelProvider;
import unnamed.TemplateDialogClickListener;

/**
 * Every score change goes through setScore, which keeps three things in step: the scores array,
 * the item's field text and the summary in resultView.
 */
public class CalculatorFragment extends Fragment {
    public static final String[] ITEMS = {"1a 意识水平", "1b 意识提问", "1c 意识指令", "2 凝视", "3 视野", "4 面瘫",
            "5a 左上肢运动", "5b 右上肢运动", "6a 左下肢运动", "6b 右下肢运动", "7 肢体共济失调", "8 感觉", "9 语言",
            "10 构音障碍", "11 忽视"};
    /**
     * Highest score of each item, parallel to ITEMS; the picker offers 0..MAX[i] and typed values
     * must fall in that range. The sum, 3+2+2+2+3+3+4+4+4+4+2+2+3+2+2, makes 42 the highest
     * possible total.
     */
    public static final int[] MAX = {3, 2, 2, 2, 3, 3, 4, 4, 4, 4, 2, 2, 3, 2, 2};
    // The CalcLabelProvider type of each item; -1 labels it from COMMAND_OPTIONS through CallbackDispatcher.
    private static final int[] LABEL_TYPES = {6, 7, -1, 8, 9, 10, 11, 0, 12, 1, 2, 13, 14, 3, 4};
    /**
     * Three options for scores 0..2, matching MAX of item 1c, the only item whose LABEL_TYPES
     * entry is -1.
     */
    private static final ArrayList<String> COMMAND_OPTIONS = new ArrayList<>(Arrays.asList("两项均完成", "完成一项", "均未完成"));

    /**
     * Indexed like ITEMS and starting at 0; total and summary read it.
     */
    public final int[] scores = new int[ITEMS.length];
    private final EditText[] fields = new EditText[ITEMS.length];
    private TextView resultView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R$layout.fragment_calculator, container, false);
        ((TextView) view.findViewById(R$id.tv_calculator_title)).setText("NIHSS 卒中量表");
        view.findViewById(R$id.btn_calculator_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        LinearLayout content = view.findViewById(R$id.layout_calculator_content);
        for (int i = 0; i < ITEMS.length; i++) {
            final int item = i;
            TextView name = new TextView(requireContext());
            name.setText(ITEMS[i] + "（点选，长按输入）");
            EditText field = new EditText(requireContext());
            // Not focusable, so a tap opens the picker instead of the soft keyboard; typed values
            // come in only through the long-press dialog.
            field.setFocusable(false);
            field.setOnClickListener(v -> showPicker(item));
            field.setOnLongClickListener(v -> {
                showInputDialog(item);
                // Returning true consumes the long press, so the click listener does not also open
                // the picker.
                return true;
            });
            fields[i] = field;
            content.addView(name);
            content.addView(field);
        }
        // Created before the setScore loop below, because setScore writes the summary into it.
        resultView = new TextView(requireContext());
        resultView.setTextSize(18);
        content.addView(resultView);
        Button toInput = new Button(requireContext());
        toInput.setText("结果放入输入框");
        toInput.setOnClickListener(v -> confirm("把评分结果放入输入框？", 0));
        content.addView(toInput);
        Button reset = new Button(requireContext());
        reset.setText("重置");
        reset.setOnClickListener(v -> confirm("清空所有评分？", 1));
        content.addView(reset);
        // Scores already start at 0; this pass puts each item's 0-point label into its field and
        // writes the first summary.
        for (int i = 0; i < ITEMS.length; i++) {
            setScore(i, 0);
        }
        return view;
    }

    private static LabelProvider labels(int item) {
        // A new provider is built on each call. Example: item 0 has type 6 and gets
        // CalcLabelProvider(6); item 2 has -1 and gets a CallbackDispatcher over COMMAND_OPTIONS.
        return LABEL_TYPES[item] < 0 ? new CallbackDispatcher(0, COMMAND_OPTIONS) : new CalcLabelProvider(LABEL_TYPES[item]);
    }

    private void showPicker(int item) {
        // One option per score from 0 to MAX, so the index the dialog passes back as which is the
        // score itself; for 5a, MAX 4 gives five options, and tapping the fourth sets 3.
        String[] options = new String[MAX[item] + 1];
        LabelProvider labels = labels(item);
        for (int value = 0; value <= MAX[item]; value++) {
            options[value] = labels.getLabel(value);
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(ITEMS[item])
                .setItems(options, (d, which) -> setScore(item, which))
                .show();
    }

    private void showInputDialog(int item) {
        EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // One listener object serves both buttons, and AlertDialog passes it the pressed button as
        // which; it gets the number input, the item's field, the item index and selector 2.
        TemplateDialogClickListener listener = new TemplateDialogClickListener(this, input, fields[item], item, 2);
        new AlertDialog.Builder(requireContext())
                .setTitle(ITEMS[item] + "（0~" + MAX[item] + " 分）")
                .setView(input)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", listener)
                .show();
    }

    private void confirm(String message, int selector) {
        // selector is 0 from the put-into-input button and 1 from the reset button; both buttons
        // get a listener with the same selector and are told apart by which.
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton("确定", new CalculatorDialogClickListener(this, selector))
                .setNegativeButton("取消", new CalculatorDialogClickListener(this, selector))
                .show();
    }

    private void setScore(int item, int value) {
        // Stored before summary runs, so the new total already includes this value.
        scores[item] = value;
        fields[item].setText(labels(item).getLabel(value));
        resultView.setText(summary());
    }

    public final int total() {
        // Sums the raw scores, so the result runs from 0 to 42.
        int total = 0;
        for (int score : scores) {
            total += score;
        }
        return total;
    }

    public static String severity(int total) {
        // Bands: 0, 1 to 4, 5 to 15, 16 to 20, 21 and over. Example: 16 fails total <= 15 but
        // passes total <= 20, so it gets the fourth band.
        return total == 0 ? "无卒中症状" : total <= 4 ? "轻型卒中" : total <= 15 ? "中型卒中" : total <= 20 ? "中重型卒中" : "重型卒中";
    }

    public final String summary() {
        StringBuilder sb = new StringBuilder("NIHSS 总分：").append(total()).append(" 分（").append(severity(total())).append("）");
        for (int i = 0; i < ITEMS.length; i++) {
            // A newline goes before the first item and a full-width semicolon before every later
            // one, giving "…\n1a 意识水平 0；1b 意识提问 1；…".
            sb.append(i == 0 ? "\n" : "；").append(ITEMS[i]).append(' ').append(scores[i]);
        }
        return sb.toString();
    }

    // ---- labels ----

    private static String describe(int value, String... meanings) {
        // value indexes meanings directly, so it must lie in 0..meanings.length-1 or an
        // ArrayIndexOutOfBoundsException follows. Example: describe(1, "清醒", "嗜睡") gives "1 分 ·
        // 嗜睡".
        return value + " 分 · " + meanings[value];
    }

    public static String formatLabel(ArrayList list, int value) {
        // Same format as describe, taken from a list; a value at or past the list size throws
        // IndexOutOfBoundsException.
        return value + " 分 · " + list.get(value);
    }

    public static String labelForDefaultPicker(int value) {
        return value + " 分";
    }

    public static String labelForConsciousness(int value) {
        // Four meanings for scores 0..3, matching MAX of item 1a.
        return describe(value, "清醒", "嗜睡", "昏睡", "昏迷");
    }

    public static String labelForQuestions(int value) {
        return describe(value, "两题均正确", "一题正确", "均不正确");
    }

    public static String labelForGaze(int value) {
        return describe(value, "正常", "部分凝视麻痹", "强迫凝视");
    }

    public static String labelForVisualField(int value) {
        return describe(value, "无视野缺损", "部分偏盲", "完全偏盲", "双侧偏盲");
    }

    public static String labelForFacialPalsy(int value) {
        return describe(value, "正常", "轻微面瘫", "部分面瘫", "完全面瘫");
    }

    public static String labelForArmMotor(int value) {
        // Five meanings cover 0..4, matching MAX of 5a and 5b; the leg version below differs only
        // in the time for score 1, 5 seconds instead of 10.
        return describe(value, "无下落", "10 秒内下落", "能抗重力", "不能抗重力", "无运动");
    }

    public static String labelForLegMotor(int value) {
        return describe(value, "无下落", "5 秒内下落", "能抗重力", "不能抗重力", "无运动");
    }

    public static String labelForSensory(int value) {
        return describe(value, "正常", "轻中度感觉减退", "重度感觉缺失");
    }

    public static String labelForLanguage(int value) {
        return describe(value, "正常", "轻中度失语", "重度失语", "完全失语");
    }

    // ---- dialogs ----

    // The confirm dialog of "put the result into the main input".
    public static void onDialogClick(CalculatorFragment fragment, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ((MainActivity) fragment.requireActivity()).sendTextToInput(fragment.summary());
        }
    }

    // The confirm dialog of "reset every item".
    public static void onOtherDialogClick(CalculatorFragment fragment, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Goes through setScore rather than filling scores, so fields and summary also return
            // to their 0 state.
            for (int i = 0; i < ITEMS.length; i++) {
                fragment.setScore(i, 0);
            }
        }
    }

    // The typed-value dialog of item position: OK puts a value within 0..MAX into the field.
    public static void onInputDialogClick(CalculatorFragment fragment, EditText editText, EditText targetEditText, int position, DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            // Cancel, or any button other than OK, closes the dialog without touching the score.
            dialog.dismiss();
            return;
        }
        String text = editText.getText().toString().trim();
        // Empty text or more than three digits gives -1 without calling parseInt, which keeps out
        // numbers past the int range. Example: "12345" becomes -1 and is refused below.
        int value = text.isEmpty() || text.length() > 3 ? -1 : Integer.parseInt(text);
        // Example: with MAX 2 for 1b, typing 3 only shows the toast and the score stays as it was.
        if (value < 0 || value > MAX[position]) {
            Toast.makeText(fragment.getContext(), "请输入 0~" + MAX[position] + " 的分值", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same path as the picker, so the field shows the label for the typed value.
        fragment.setScore(position, value);
    }
}
