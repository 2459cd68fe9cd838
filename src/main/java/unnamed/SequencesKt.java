/*
 * Static helpers for building and consuming lazy sequences: wrapping an iterator, generating from
 * a seed, mapping while dropping nulls and collecting into a list. Building a sequence does no
 * work. Elements are pulled only when something iterates it, as firstOrNull and toList do.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class SequencesKt extends SequenceBase {
    public static Sequence fromIterator(Iterator it) {
        // A null argument throws NullPointerException now rather than when the sequence is first
        // iterated. The same check guards the other helpers.
        Objects.requireNonNull(it);
        return new ConstrainedSequence(new IterableSource(2, it));
    }

    public static Object firstOrNull(FilteringSequence filteringSequence) {
        SequenceIterator sequenceIterator = new SequenceIterator(filteringSequence);
        if (!sequenceIterator.hasNext()) {
            return null;
        }
        return sequenceIterator.next();
    }

    public static Sequence generateSequence(Transform nextFunction, Object seed) {
        Sequence sequence;
        Objects.requireNonNull(nextFunction);
        // A null seed yields the empty sequence, so nextFunction is never called in that case.
        if (seed == null) {
            sequence = EmptySequence.INSTANCE;
        } else {
            sequence = new FilteringSequence(new ValueProvider(1, seed), nextFunction);
        }
        return sequence;
    }

    public static FilteringSequence mapNotNull(Sequence sequence, Transform transform) {
        Objects.requireNonNull(transform);
        return new FilteringSequence(new MappedSequence(sequence, transform, 1), new NotNullPredicate());
    }

    public static List toList(Sequence sequence) {
        Objects.requireNonNull(sequence);
        Iterator it = sequence.iterator();
        // Zero elements give the shared EmptyList and one element gives Collections.listOf. Only
        // two or more elements go into a new ArrayList.
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return Collections.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
