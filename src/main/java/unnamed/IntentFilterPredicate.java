/*
 * Predicate that tests one candidate against a stored string, with the test fixed by selector.
 * Selector 1 is exact String equality. Selector 2 passes a ComponentName to
 * IntentSanitizer.Builder.c. Selectors 0, 3, 4 and any other value pass a Uri to Builder.g, n, d
 * and h respectively.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentFilterPredicate implements Predicate {
    public final int selector;
    public final String value;

    public IntentFilterPredicate(String value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.selector) {
            case 0:
                return IntentSanitizer.Builder.g(this.value, (Uri) obj);
            case 1:
                // The stored value is the receiver, so a null candidate gives false instead of an
                // exception.
                return this.value.equals((String) obj);
            case 2:
                return IntentSanitizer.Builder.c(this.value, (ComponentName) obj);
            case 3:
                return IntentSanitizer.Builder.n(this.value, (Uri) obj);
            case 4:
                return IntentSanitizer.Builder.d(this.value, (Uri) obj);
            default:
                return IntentSanitizer.Builder.h(this.value, (Uri) obj);
        }
    }
}
