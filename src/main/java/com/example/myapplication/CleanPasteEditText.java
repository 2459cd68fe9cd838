/*
 * Replaces paste handling in an edit text. On a paste or paste-as-plain-text action it takes the
 * first clipboard item as plain text and runs it through Collections.cleanPastedText. It then
 * writes the result over the selection and reports how many characters were cleaned, while all
 * other context-menu actions go to the default handling.
 */
package com.example.myapplication;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.Collections;

/**
 * 净化粘贴输入框
 * 粘贴时按纯文本插入并清理特殊字符，不影响键盘手动输入的内容
 */
public class CleanPasteEditText extends AppCompatEditText {

    public CleanPasteEditText(Context context) { super(context); }
    public CleanPasteEditText(Context context, AttributeSet attrs) { super(context, attrs); }
    public CleanPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        // 仅拦截粘贴动作（纯文本粘贴、普通粘贴），其余菜单不受影响
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // With no clipboard service or no clip, the method falls through to the default paste
            // instead of returning true.
            ClipData clip = cm != null ? cm.getPrimaryClip() : null;
            if (clip != null && clip.getItemCount() > 0) {
                // 读取为纯文本，丢弃富文本格式
                CharSequence plainText = clip.getItemAt(0).coerceToText(getContext());
                // cleanPastedText fills these two slots; only their sum is used, for the toast.
                int[] count = new int[2];
                String clean = Collections.cleanPastedText(plainText.toString(), count);

                // 直接替换当前选区内容
                int start = Math.max(0, getSelectionStart());
                int end = Math.max(start, getSelectionEnd());
                getText().replace(start, end, clean);
                // 将光标放到粘贴内容末尾
                setSelection(start + clean.length());

                int total = count[0] + count[1];
                if (total > 0) {
                    Toast.makeText(getContext(),
                            "已按纯文本粘贴，清理 " + total + " 个特殊字符", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
        // 其他操作沿用系统默认逻辑
        return super.onTextContextMenuItem(id);
    }
}
