/*
 * Holds slots in an AtomicReferenceArray that is replaced by a larger copy when a write lands past
 * its end. Reads beyond the current length return null instead of throwing, so callers can treat
 * unwritten indexes as empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableAtomicArray {
    /**
     * volatile, so a reader sees the replacement array as soon as set assigns it.
     */
    private volatile AtomicReferenceArray<Object> array;

    public GrowableAtomicArray(int initialSize) {
        this.array = new AtomicReferenceArray<>(initialSize);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> current = this.array;
        if (index < current.length()) {
            return current.get(index);
        }
        return null;
    }

    public final void set(int index, Slot slot) {
        AtomicReferenceArray<Object> current = this.array;
        int length = current.length();
        if (index < length) {
            current.set(index, slot);
            return;
        }
        // grow to at least index + 1, doubling where that is larger
        int required = index + 1;
        int doubled = length * 2;
        // Example: length 4 and index 5 give required 6 and doubled 8, so the new array has 8
        // slots. With index 20, required 21 is larger and wins.
        AtomicReferenceArray<Object> grown = new AtomicReferenceArray<>(required < doubled ? doubled : required);
        for (int i = 0; i < length; i++) {
            grown.set(i, current.get(i));
        }
        grown.set(index, slot);
        this.array = grown;
    }
}
