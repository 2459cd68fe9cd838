/*
 * One listener class drives the AiAssistantFragment buttons, with selector choosing the action.
 * The actions are: prefixing the input with an instruction, picking a text file, clearing the
 * screen, starting an AI request, or handing the result to MainActivity. Every action reads and
 * writes the fragment's fields directly. The processing flag keeps a second request from starting
 * while one is marked as running.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.example.myapplication.AiAssistantFragment;
import com.example.myapplication.MainActivity;

public final class AiAssistantClickListener implements View.OnClickListener {
    public final int selector;
    public final AiAssistantFragment fragment;

    public AiAssistantClickListener(AiAssistantFragment aiAssistantFragment, int selector) {
        this.selector = selector;
        this.fragment = aiAssistantFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity;
        switch (this.selector) {
            case 0:
                // Cases 0 to 3 pass fixed instructions (summarise, translate, polish, list key
                // points) to prependToInput. Each ends in a full-width colon and a newline, the
                // form that case 6 takes as the instruction line.
                this.fragment.prependToInput("请对下面的内容做简洁总结，输出要点式结论：\n");
                return;
            case 1:
                this.fragment.prependToInput("请把下面的内容翻译成英文（若已是英文则翻译成中文）：\n");
                return;
            case 2:
                this.fragment.prependToInput("请改写润色下面的内容，使其更通顺、专业：\n");
                return;
            case 3:
                this.fragment.prependToInput("请提取下面的关键要点，分条列出：\n");
                return;
            case 4:
                this.fragment.fileLauncher.launch("text/*");
                return;
            case 5:
                // Resets input, result and status to their initial texts and clears processing;
                // this is the only place in this listener where the flag is cleared.
                this.fragment.inputEdit.setText("");
                this.fragment.resultView.setText("（AI 结果将显示在这里）");
                this.fragment.statusView.setText("粘贴或输入文字、选一个 txt 文件，AI 免费帮你总结/翻译/改写");
                this.fragment.processing = false;
                return;
            case 6:
                String text = this.fragment.inputEdit.getText().toString().trim();
                // The trimmed text must be non-empty and no request may be running; either failure
                // only shows a short toast.
                if (text.isEmpty()) {
                    Toast.makeText(this.fragment.getContext(), "请先输入文字或选择文件", Toast.LENGTH_SHORT).show();
                } else if (this.fragment.processing) {
                    Toast.makeText(this.fragment.getContext(), "AI 正在处理，请稍候…", Toast.LENGTH_SHORT).show();
                } else {
                    // Set before the task is queued, so a second tap lands in the busy branch
                    // above.
                    this.fragment.processing = true;
                    this.fragment.resultBuffer.setLength(0);
                    this.fragment.resultView.setText("");
                    this.fragment.statusView.setText("🤖 AI 处理中…");
                    String header = null;
                    String body = text;
                    int lineEnd = text.indexOf('\n');
                    // A short or colon-terminated first line is treated as the instruction.
                    if (lineEnd > 0) {
                        String firstLine = text.substring(0, lineEnd).trim();
                        // For "Summarise:\nabc" the first line ends with a colon, so header is
                        // "Summarise:" and body is "abc". Any first line of 40 characters or fewer
                        // is split off the same way, colon or not.
                        if (firstLine.endsWith("：") || firstLine.endsWith(":") || firstLine.length() <= 40) {
                            body = text.substring(lineEnd + 1).trim();
                            header = firstLine;
                        }
                    }
                    // If nothing follows the split line, the whole text becomes the body while
                    // header stays set.
                    if (body.isEmpty()) {
                        body = text;
                    }
                    AiSettings.executor.execute(new AiTask(header, body, new Outcome(0, this.fragment), 4));
                    return;
                }
                return;
            case 7:
                String directText = this.fragment.resultView.getText().toString().trim();
                // The placeholder set in case 5 starts with this prefix, so it counts as no
                // result. This case and the default differ only in calling sendTextDirectly versus
                // sendTextToInput.
                if (directText.isEmpty() || directText.startsWith("（AI 结果")) {
                    Toast.makeText(this.fragment.getContext(), "还没有 AI 结果，请先运行", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // getActivity is null when the fragment is not attached, in which case the
                    // click does nothing.
                    mainActivity = (MainActivity) this.fragment.getActivity();
                    if (mainActivity != null) {
                        mainActivity.sendTextDirectly(directText);
                        return;
                    }
                    return;
                }
            default:
                String inputText = this.fragment.resultView.getText().toString().trim();
                if (inputText.isEmpty() || inputText.startsWith("（AI 结果")) {
                    Toast.makeText(this.fragment.getContext(), "还没有 AI 结果，请先运行", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mainActivity = (MainActivity) this.fragment.getActivity();
                    if (mainActivity != null) {
                        mainActivity.sendTextToInput(inputText);
                        return;
                    }
                    return;
                }
        }
    }
}
