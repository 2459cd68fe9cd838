/*
 * Holds one Removable and renders it as Removed[item] in toString, for example Removed[null] when
 * built with null.
 */
package unnamed;

public final class RemovedItem {
    public final Removable item;

    public RemovedItem(Removable removable) {
        this.item = removable;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + ']';
    }
}
