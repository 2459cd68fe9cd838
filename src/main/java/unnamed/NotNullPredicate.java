/*
 * A predicate that holds for every value but null.
 */
package unnamed;

public final class NotNullPredicate implements Transform {
    @Override
    public Object invoke(Object value) {
        return value != null;
    }
}
