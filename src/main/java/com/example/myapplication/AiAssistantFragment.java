/*
 * Shows an AI assistant screen. onCreateView inflates fragment_ai_assistant, and onViewCreated
 * then stores its views in public fields. It also gives four chips and five buttons each an
 * AiAssistantClickListener that shares this fragment and differs only by an index from 0 to 8. The
 * file launcher's result goes to a CallbackDispatcher built with this fragment, and prependToInput
 * puts an instruction in front of the typed text.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import unnamed.AiAssistantClickListener;
import unnamed.CallbackDispatcher;

public class AiAssistantFragment extends Fragment {

    public TextView statusView;
    public TextView resultView;
    public EditText inputEdit;
    public Button fileButton;
    public Button clearButton;
    public Button runButton;
    public Button sendDirectButton;
    public Button sendToInputButton;

    public boolean processing = false;
    public final StringBuilder resultBuffer = new StringBuilder();
    /**
     * Registered during construction because AndroidX only allows registerForActivityResult before
     * the fragment is created; GetContent returns the picked Uri, or null when the user cancels.
     */
    public final ActivityResultLauncher<String> fileLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackDispatcher(0, this));

    // 在输入框开头插入指令（已存在则跳过），并将光标移到末尾
    public final void prependToInput(String instruction) {
        // Needs inputEdit, which onViewCreated sets. With instruction "Summarize: " and text "abc"
        // the box becomes "Summarize: abc"; a second call sees the prefix and leaves the text as
        // it is.
        String old = inputEdit.getText().toString();
        if (old.startsWith(instruction)) return;
        inputEdit.setText(instruction + old);
        inputEdit.setSelection(inputEdit.getText().length());
        inputEdit.requestFocus();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R$layout.fragment_ai_assistant, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusView = view.findViewById(R$id.tv_ai_status);
        resultView = view.findViewById(R$id.tv_ai_result);
        inputEdit = view.findViewById(R$id.et_ai_input);
        // Each of these ids must exist in the layout, or findViewById returns null and the
        // setOnClickListener call below throws.
        fileButton = view.findViewById(R$id.btn_ai_file);
        clearButton = view.findViewById(R$id.btn_ai_clear);
        runButton = view.findViewById(R$id.btn_ai_run);
        sendDirectButton = view.findViewById(R$id.btn_ai_send_direct);
        sendToInputButton = view.findViewById(R$id.btn_ai_send_to_input);

        // Changing an index changes which action AiAssistantClickListener runs for that view.
        view.findViewById(R$id.chip_ai_summary).setOnClickListener(new AiAssistantClickListener(this, 0));
        view.findViewById(R$id.chip_ai_translate).setOnClickListener(new AiAssistantClickListener(this, 1));
        view.findViewById(R$id.chip_ai_polish).setOnClickListener(new AiAssistantClickListener(this, 2));
        view.findViewById(R$id.chip_ai_extract).setOnClickListener(new AiAssistantClickListener(this, 3));

        fileButton.setOnClickListener(new AiAssistantClickListener(this, 4));
        clearButton.setOnClickListener(new AiAssistantClickListener(this, 5));
        runButton.setOnClickListener(new AiAssistantClickListener(this, 6));
        sendDirectButton.setOnClickListener(new AiAssistantClickListener(this, 7));
        sendToInputButton.setOnClickListener(new AiAssistantClickListener(this, 8));
    }
}
