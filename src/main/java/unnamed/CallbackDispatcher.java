/*
 * Implements many single-method callback interfaces in one class, and each forwards to a helper on
 * the stored target. kind chooses a branch only in onActivityResult; the other callbacks
 * ignore it and cast target to whatever their one helper expects. Each instance must therefore get
 * a target of the right type for the interface it is registered under, or the cast throws
 * ClassCastException. The only callback with real logic reads a picked file into the assistant
 * fragment's input box.
 */
package unnamed;

import android.animation.Animator;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.example.myapplication.AiAssistantFragment;
import com.example.myapplication.CalculatorFragment;
import com.example.myapplication.MainActivity;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.search.SearchBar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class CallbackDispatcher implements ActivityResultCallback, LabelProvider, FragmentResultListener, NavigationBarView.OnItemSelectedListener, AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener, CancellationSignal.OnCancelListener, Interpolator {
    /**
     * Read only by onActivityResult, which tests 0 against anything else.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.LabelProvider
    public final String getLabel(int value) {
        // Casts target to ArrayList, so only instances built with a list may serve as a
        // LabelProvider.
        return CalculatorFragment.formatLabel((ArrayList) this.target, value);
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float fraction) {
        // target must be a String here, or the cast throws.
        return (float) Easing.getInterpolator((String) this.target).get(fraction);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                Uri uri = (Uri) result;
                AiAssistantFragment aiAssistantFragment = (AiAssistantFragment) target;
                // A null Uri means the picker returned nothing, so nothing is read and no message
                // is shown.
                if (uri == null) {
                    return;
                }
                try {
                    InputStream stream = aiAssistantFragment.requireContext().getContentResolver().openInputStream(uri);
                    // openInputStream can return null; that case is reported with a toast rather
                    // than treated as an exception.
                    if (stream == null) {
                        Toast.makeText(aiAssistantFragment.getContext(), "无法打开文件", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    // try-with-resources closes the reader, and the stream under it, even when a
                    // read throws. The exception still reaches the outer catch.
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line != null) {
                                // readLine strips the line terminator, so each line gets a single
                                // newline back whatever terminator the file used.
                                sb.append(line).append('\n');
                                // The limit is checked after a whole line is appended, so the text
                                // can pass 200000 characters by up to one line. A 150000-character
                                // file is read fully, while a line that brings the total to 200050
                                // is kept and reading then stops.
                                if (sb.length() > 200000) {
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    // trim drops the newline added after the last line, along with any whitespace
                    // at either end of the file.
                    aiAssistantFragment.inputEdit.setText(sb.toString().trim());
                    // The status shows the Uri's last path segment, or a fixed label when there is
                    // none. It also shows the length of the untrimmed buffer, so the count can
                    // exceed the length of the text placed in the box.
                    aiAssistantFragment.statusView.setText("\ud83d\udcc2 已读取文件：" + (uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "文件") + "（" + sb.length() + " 字符）");
                    Toast.makeText(aiAssistantFragment.getContext(), "文件内容已填入输入框", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    String message = e.getMessage();
                    Toast.makeText(aiAssistantFragment.getContext(), "读取失败：" + (message != null ? message : e.toString()), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // Every kind other than 0 forwards the Uri, which may be null, to MainActivity
                // without the checks above.
                MainActivity.callOnUriPicked((MainActivity) target, (Uri) result);
                break;
        }
    }

    /**
     * Starts the stored Animator when the view reports that its animation ended, so target must be
     * an Animator.
     */
    @Override // com.google.android.material.animation.AnimatableView.Listener
    public final void onAnimationEnd() {
        ((Animator) this.target).start();
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        ((SpecialEffectsController.Operation) this.target).cancel();
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        ((FragmentResultHandler) this.target).invoke(requestKey, bundle);
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return NavigationUI.onNavDestinationSelected(menuItem, (NavController) this.target);
    }

    @Override // androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar) this.target).setFocusableInTouchMode(enabled);
    }
}
