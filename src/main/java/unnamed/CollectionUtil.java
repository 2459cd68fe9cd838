/*
 * Static helpers that copy from an Iterable into a Collection and remove elements by a predicate.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public abstract class CollectionUtil extends CollectionUtilBase {
    public static void addAllTo(Collection collection, Iterable iterable) {
        // A null argument throws NullPointerException before anything is added.
        Objects.requireNonNull(collection);
        Objects.requireNonNull(iterable);
        if (iterable instanceof Collection) {
            collection.addAll((Collection) iterable);
            return;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            collection.add(it.next());
        }
    }

    public static final boolean removeIfMatches(Iterable iterable, Transform transform, boolean expected) {
        Iterator it = iterable.iterator();
        boolean removed = false;
        while (it.hasNext()) {
            // Removes each element whose predicate result equals expected, so expected false keeps
            // only the matching elements. The iterator must support remove. The result is true if
            // at least one element was removed.
            if (((Boolean) transform.invoke(it.next())).booleanValue() == expected) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
