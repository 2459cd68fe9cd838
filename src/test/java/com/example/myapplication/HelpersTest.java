/*
 * The text, collection and sequence helpers and the platform wrappers, called as they are.
 */
package com.example.myapplication;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CollectionUtil;
import unnamed.EmptyList;
import unnamed.FlowCollector;
import unnamed.GrowableAtomicArray;
import unnamed.IterableSource;
import unnamed.NotificationChannelFactory;
import unnamed.NotificationCompatHelper;
import unnamed.ObjectPool;
import unnamed.PoolSlot;
import unnamed.Resumable;
import unnamed.SequenceBody;
import unnamed.SequencesKt;
import unnamed.StringSearch;
import unnamed.WindowInsetsAnimationHelper;
import unnamed.WindowInsetsBuilderHelper;

import static org.junit.Assert.*;

/**
 * These tests call the helper classes directly; no activity is launched.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void stringSearchFindsIgnoresCaseReplacesAndSplits() {
        // A true last argument ignores case, so "cd" matches at 2 in "abCD" and fails with false.
        // A start of -5 is treated like 0 and finds "AB" at 3.
        assertEquals(2, StringSearch.indexOfText(new StringBuilder("abCD"), "cd", 0, true));
        assertEquals(-1, StringSearch.indexOfText(new StringBuilder("abCD"), "cd", 0, false));
        assertEquals(3, StringSearch.indexOfText("xyzAB", "ab", -5, true));
        // The second argument is the text searched for the first.
        assertTrue(StringSearch.containsText("b", "abc"));
        assertEquals("a+b+c", StringSearch.replaceAllText("a-b-c", "-", "+"));
        // Only the first "=" splits, so "a=b=c" leaves "b=c".
        assertEquals("b=c", StringSearch.substringAfterText("a=b=c", "="));
        // The no-break space and the ideographic space count as blank too.
        assertTrue(StringSearch.isBlankText(" \u00A0\u3000"));
    }

    @Test
    public void sequencesAreLazyAndCollectedByCount() {
        // A null seed yields an empty sequence, collected as the shared EmptyList.INSTANCE.
        assertSame(EmptyList.INSTANCE, SequencesKt.toList(SequencesKt.generateSequence(x -> x, null)));
        // The sequence ends when the next function returns null: 1, 2, 4, 8, then 8 gives null.
        assertEquals(List.of(1, 2, 4, 8), SequencesKt.toList(SequencesKt.generateSequence(x -> (int) x < 8 ? (int) x * 2 : null, 1)));
        List<Integer> source = Arrays.asList(1, 2, 3, 4);
        // Nulls from the mapper are dropped, so of 1..4 only 2 and 4 remain, as 20 and 40;
        // firstOrNull stops at the first kept value, 4 mapped to 40.
        assertEquals(List.of(20, 40), SequencesKt.toList(SequencesKt.mapNotNull(new IterableSource(0, source), x -> (int) x % 2 == 0 ? (int) x * 10 : null)));
        assertEquals(40, SequencesKt.firstOrNull(SequencesKt.mapNotNull(new IterableSource(0, source), x -> (int) x > 3 ? (int) x * 10 : null)));
        assertEquals(List.of(7), SequencesKt.toList(SequencesKt.fromIterator(List.of(7).iterator())));
        // A sequence over an iterator can be iterated once; asking for a second iterator throws
        // IllegalStateException.
        unnamed.Sequence once = SequencesKt.fromIterator(source.iterator());
        once.iterator();
        assertThrows(IllegalStateException.class, once::iterator);
    }

    @Test
    public void aBuiltSequenceYieldsEachBatchThenEnds() {
        // The body yields "a" and "b". Its continuation then collects "c" through the same scope
        // and finally resumes the original continuation, so iteration sees all three and then
        // ends.
        SequenceBody body = (scope, continuation) -> scope.collect(new IterableSource(0, List.of("a", "b")), result ->
                ((FlowCollector) scope).collect(new IterableSource(0, List.of("c")), continuation));
        List<Object> seen = new ArrayList<>();
        new IterableSource(1, body).iterator().forEachRemaining(seen::add);
        assertEquals(List.of("a", "b", "c"), seen);
    }

    @Test
    public void collectionsArraysAndPoolsKeepTheirRules() {
        List<Integer> numbers = new ArrayList<>(List.of(1, 2, 3, 4));
        // With true, the matching even elements 2 and 4 are removed, and the true result reports
        // that the list changed.
        assertTrue(CollectionUtil.removeIfMatches(numbers, x -> (int) x % 2 == 0, true));
        assertEquals(List.of(1, 3), numbers);
        CollectionUtil.addAllTo(numbers, () -> List.<Object>of(5).iterator());
        assertEquals(List.of(1, 3, 5), numbers);

        // Setting index 5 in a four-slot array grows it to 8, and a read far past the end gives
        // null instead of throwing.
        GrowableAtomicArray array = new GrowableAtomicArray(4);
        array.set(5, null);
        assertEquals(8, array.size());
        assertNull(array.get(100));

        List<Object> resumed = new ArrayList<>();
        // Each slot here can be taken once until it is released. The slot array starts at two
        // entries, so the third acquire must grow it; the test then sees four.
        ObjectPool pool = new ObjectPool() {
            @Override
            public PoolSlot newSlot() {
                return new PoolSlot() {
                    boolean taken;

                    @Override
                    public Resumable[] releaseSlots(ObjectPool pool) {
                        taken = false;
                        // Release returns the waiters to resume; the null entry is skipped and the
                        // other one is resumed with Unit.INSTANCE.
                        return new Resumable[]{resumed::add, null};
                    }

                    @Override
                    public boolean tryAcquire(ObjectPool pool) {
                        // True only when the slot was free, and it marks the slot taken in the
                        // same step.
                        return !taken && (taken = true);
                    }
                };
            }

            @Override
            public PoolSlot[] newSlotArray() {
                return new PoolSlot[2];
            }
        };
        PoolSlot first = pool.acquire();
        PoolSlot second = pool.acquire();
        pool.acquire();
        assertEquals(4, pool.slots.length);
        assertNotSame(first, second);
        pool.release(first);
        assertEquals(List.of(unnamed.Unit.INSTANCE), resumed);
    }

    @Test
    public void platformWrappersPassTheirArgumentsOn() {
        // The reminder channel is created with high importance under a fixed id.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, NotificationCompatHelper.createReminderChannel().getImportance());
        assertEquals("todo_reminder_channel", NotificationCompatHelper.createReminderChannel().getId());
        Notification.Builder builder = NotificationCompatHelper.createBuilder(RuntimeEnvironment.getApplication(), "c");
        // The flag set here ends up as EXTRA_COLORIZED in the built notification's extras.
        NotificationCompatHelper.setColorized(builder, true);
        assertTrue(builder.build().extras.getBoolean(Notification.EXTRA_COLORIZED));
        assertEquals("g", NotificationChannelFactory.createChannelGroup("g", "组").getId());
        WindowInsets.Builder insets = WindowInsetsBuilderHelper.newBuilder();
        // The status-bar insets set through the helper come back with a top of 24 from the built
        // WindowInsets.
        WindowInsetsAnimationHelper.setInsets(insets, WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
        assertEquals(24, insets.build().getInsets(WindowInsets.Type.statusBars()).top);
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        // The helper leaves the EditText marked as a handwriting delegate.
        unnamed.HandwritingHelper.enableHandwriting(edit);
        assertTrue(edit.isHandwritingDelegate());
    }
}
