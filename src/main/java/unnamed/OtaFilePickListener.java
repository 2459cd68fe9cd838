/*
 * Click listener of the ward-round screen, with kind choosing the action. Kind 2 writes the round
 * note of the site selected in the spinner (target) into the result view: every part under its
 * heading, lists as numbered lines. Kind 3 sends the result view's text to the device through
 * the RoundFragment (target)'s MainActivity, and only toasts when nothing has been generated.
 */
package unnamed;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.myapplication.MainActivity;
import com.example.myapplication.RoundFragment;

public final class OtaFilePickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final TextView resultView;

    public OtaFilePickListener(int kind, Object target, TextView resultView) {
        this.kind = kind;
        this.target = target;
        this.resultView = resultView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                StrokeSite site = RoundFragment.strokeSites[((Spinner) this.target).getSelectedItemPosition()];
                StringBuilder sb = new StringBuilder("【查房要点】").append(site.name).append('\n');
                appendList(sb, "一、典型表现", site.findings);
                appendList(sb, "二、床旁查体", site.bedsideChecks);
                sb.append("三、责任血管\n").append(site.arteries).append('\n');
                sb.append("四、TOAST 分型\n").append(site.toastJudgement).append('\n');
                sb.append("五、常见病因\n").append(site.causes).append('\n');
                appendList(sb, "六、查房提问", site.roundQuestions);
                this.resultView.setText(sb.toString().trim());
                return;
            }
            default: {
                RoundFragment fragment = (RoundFragment) this.target;
                String text = this.resultView.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(fragment.getContext(), "请先生成查房要点", Toast.LENGTH_SHORT).show();
                    return;
                }
                MainActivity activity = (MainActivity) fragment.getActivity();
                if (activity != null) {
                    activity.sendTextDirectly(text);
                }
                return;
            }
        }
    }

    private static void appendList(StringBuilder sb, String heading, String[] items) {
        sb.append(heading).append('\n');
        for (int i = 0; i < items.length; i++) {
            sb.append(i + 1).append(". ").append(items[i]).append('\n');
        }
    }
}
