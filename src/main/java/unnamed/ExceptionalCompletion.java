/*
 * Completion state that passes a cause and a flag to CompletionBase, with _resumed starting at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ExceptionalCompletion extends CompletionBase {
    /**
     * newUpdater needs a volatile int field with exactly this name, so renaming or retyping
     * _resumed fails at class initialisation.
     */
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ExceptionalCompletion.class, "_resumed");
    private volatile int _resumed;

    public ExceptionalCompletion(ResumeOwner resumeOwner, Throwable cause, boolean flag) {
        super(flag, cause);
        this._resumed = 0;
    }
}
