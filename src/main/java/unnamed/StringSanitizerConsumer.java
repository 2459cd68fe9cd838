/*
 * Consumer that passes each String to an IntentSanitizer static helper fixed by selector: 0 calls
 * a, and every other value calls b. Nothing is returned.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class StringSanitizerConsumer implements Consumer {
    public final int selector;

    public StringSanitizerConsumer(int selector) {
        this.selector = selector;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                IntentSanitizer.a((String) obj);
                return;
            default:
                IntentSanitizer.b((String) obj);
                return;
        }
    }
}
