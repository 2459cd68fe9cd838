/*
 * Adapts one Predicate class to any of eleven static test methods on IntentSanitizer.Builder. The
 * switchId fixed at construction picks the method, so a single class can serve as many different
 * filters. test casts its argument to the type the chosen method takes, so an object of the wrong
 * type throws ClassCastException.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate {
    public final int switchId;

    public SanitizerPredicate(int i) {
        this.switchId = i;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // Any switchId outside 0 to 10, negatives included, falls to the default branch and calls
        // Predicate.b instead of a Builder method.
        switch (switchId) {
            case 0:
                return IntentSanitizer.Builder.j((ComponentName) obj);
            case 1:
                return IntentSanitizer.Builder.i(obj);
            case 2:
                return IntentSanitizer.Builder.p((String) obj);
            case 3:
                return IntentSanitizer.Builder.l((Uri) obj);
            case 4:
                return IntentSanitizer.Builder.b((String) obj);
            case 5:
                return IntentSanitizer.Builder.k((String) obj);
            case 6:
                return IntentSanitizer.Builder.f((String) obj);
            case 7:
                return IntentSanitizer.Builder.a((ComponentName) obj);
            case 8:
                return IntentSanitizer.Builder.m((Uri) obj);
            case 9:
                return IntentSanitizer.Builder.q((ClipData) obj);
            case 10:
                return IntentSanitizer.Builder.o(obj);
            default:
                return Predicate.b(obj);
        }
    }
}
