/*
 * Predicate that tests one candidate against a stored string, with the test fixed by selector.
 * Selector 1 is exact String equality. Selector 2 matches a ComponentName's
 * package. Selectors 0, 3, 4 and any other value match a Uri's authority.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.util.Predicate;

public final class IntentFilterPredicate implements Predicate {
    public final int selector;
    public final String value;

    public IntentFilterPredicate(String value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final boolean test(Object candidate) {
        switch (this.selector) {
            case 0:
                return this.value.equals(((Uri) candidate).getAuthority());
            case 1:
                // The stored value is the receiver, so a null candidate gives false instead of an
                // exception.
                return this.value.equals((String) candidate);
            case 2:
                return this.value.equals(((ComponentName) candidate).getPackageName());
            case 3:
                return this.value.equals(((Uri) candidate).getAuthority());
            case 4:
                return this.value.equals(((Uri) candidate).getAuthority());
            default:
                return this.value.equals(((Uri) candidate).getAuthority());
        }
    }
}
