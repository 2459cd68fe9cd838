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

    public final Object get(int i) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void set(int i, Slot slot) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, slot);
            return;
        }
        // grow to at least i + 1, doubling where that is larger
        int required = i + 1;
        int doubled = length * 2;
        // Example: length 4 and i = 5 give required 6 and doubled 8, so the new array has 8 slots.
        // With i = 20, required 21 is larger and wins.
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(required < doubled ? doubled : required);
        for (int i3 = 0; i3 < length; i3++) {
            atomicReferenceArray2.set(i3, atomicReferenceArray.get(i3));
        }
        atomicReferenceArray2.set(i, slot);
        this.array = atomicReferenceArray2;
    }
}
