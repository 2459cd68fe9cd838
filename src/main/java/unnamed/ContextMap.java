/*
 * A coroutine context: its elements, each kept under its own key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ContextMap {
    private final Map<ContextKey, ContextElement> elements = new HashMap<>();

    public ContextMap(ContextElement... elements) {
        for (ContextElement element : elements) {
            this.elements.put(element.getKey(), element);
        }
    }

    public ContextElement get(ContextKey key) {
        return this.elements.get(key);
    }
}
