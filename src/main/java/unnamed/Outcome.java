/*
 * Where the result of a background job goes, with kind choosing the receiver. Kind 0 is the AI
 * assistant screen: deliver puts the answer into its result and log shows an error in its status;
 * both clear processing so that the user can run again. Kind 1 is a bare marker
 * (CoroutineIntrinsics.NO_REMOVAL) that receives nothing.
 */
package unnamed;

import com.example.myapplication.AiAssistantFragment;

public final class Outcome implements Logger {
    public final int kind;
    public final Object target;

    public Outcome(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void deliver(String answer) {
        switch (this.kind) {
            case 0:
                AiAssistantFragment fragment = (AiAssistantFragment) this.target;
                fragment.resultBuffer.setLength(0);
                fragment.resultBuffer.append(answer);
                fragment.resultView.setText(fragment.resultBuffer);
                fragment.statusView.setText("✅ AI 处理完成（" + answer.length() + " 字符）");
                fragment.processing = false;
                return;
            default:
                return;
        }
    }

    @Override
    public final void log(String message) {
        switch (this.kind) {
            case 0:
                AiAssistantFragment fragment = (AiAssistantFragment) this.target;
                fragment.statusView.setText("❌ " + message);
                fragment.processing = false;
                return;
            default:
                return;
        }
    }
}
