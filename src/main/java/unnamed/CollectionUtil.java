/*
 * Static helpers that copy from an Iterable into a Collection and remove elements by a predicate.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionUtil extends CollectionUtilBase {
    public static void addAllTo(Collection collection, Iterable iterable) {
        // These getClass calls only force a NullPointerException on a null argument, before
        // anything is added.
        collection.getClass();
        iterable.getClass();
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
