/*
 * Tests a type registry and the read-only list views beside it. The first test gives registerAll a
 * callback that records each type and handler, then calls every handler. The other tests check
 * apply, the static instance that ensureCreated fills, and the bounds, offsets and immutability of
 * ReadOnlyList sub-lists and their list iterators. The lists come from listOf, which exposes a
 * whole array with offsets 0 and its length.
 */
package app.registry.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import encoding.ValueHandler;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import org.junit.Test;

public class TypeRegistryTest {

    @Test
    public void registerAllBindsEachTypeOnceAndOnlyThrowingHandlersFail() {
        // LinkedHashMap keeps binding order, and a type bound twice would overwrite its own entry,
        // so a map smaller than the call list would reveal a duplicate.
        Map<Class<?>, ValueHandler> bindings = new LinkedHashMap<>();
        List<Class<?>> calls = new ArrayList<>();
        TypeRegistry.LEVEL_ONE.registerAll((type, handler) -> {
            calls.add(type);
            bindings.put(type, handler);
        });
        // Both counts being 141 shows that no type was registered twice.
        assertEquals(141, calls.size());
        assertEquals(141, bindings.size());
        assertSame(ThrowingHandlerI.INSTANCE, bindings.get(NovemberMessage.class));
        assertSame(ThrowingHandlerL.INSTANCE, bindings.get(FoxtrotEntry.class));
        assertSame(MarkerTypeAEncoder.INSTANCE, bindings.get(MarkerTypeA.class));
        int throwing = 0;
        for (Map.Entry<Class<?>, ValueHandler> binding : bindings.entrySet()) {
            String handlerName = binding.getValue().getClass().getSimpleName();
            // Each handler receives its own Class object as the value and a fresh Object as the
            // second argument.
            Object value = binding.getKey();
            // Handlers are told apart by class name. Names starting with ThrowingHandler must
            // throw UnsupportedOperationException. All other handlers must be named after their
            // type plus Encoder, e.g. MarkerTypeA to MarkerTypeAEncoder, and must return without
            // throwing.
            if (handlerName.startsWith("ThrowingHandler")) {
                throwing++;
                assertThrows(UnsupportedOperationException.class, () -> binding.getValue().handle(value, new Object()));
            } else {
                assertEquals(binding.getKey().getSimpleName() + "Encoder", handlerName);
                binding.getValue().handle(value, new Object());
            }
        }
        // Of the 141 bindings, 15 are throwing ones, which leaves 126 encoders.
        assertEquals(15, throwing);
    }

    @Test
    public void applyPassesBytesThroughAtEveryLevel() {
        byte[] bytes = {1, 2, 3};
        // A registry built with level 0 is checked alongside the three shared level constants.
        for (TypeRegistry registry : new TypeRegistry[] {
                new TypeRegistry(0), TypeRegistry.LEVEL_ONE, TypeRegistry.LEVEL_TWO, TypeRegistry.LEVEL_THREE}) {
            // apply returns the same array it was given, passes null through, and fails with
            // ClassCastException on a String, so it casts its argument to byte[] and returns it as
            // is.
            assertSame(bytes, registry.apply(bytes));
            assertNull(registry.apply(null));
            assertThrows(ClassCastException.class, () -> registry.apply("text"));
        }
    }

    @Test
    public void ensureCreatedCreatesOneInstanceAndKeepsIt() {
        // A second ensureCreated call must leave the first instance in cached rather than replace
        // it.
        TypeRegistry.ensureCreated();
        TypeRegistry first = TypeRegistry.cached;
        assertNotNull(first);
        TypeRegistry.ensureCreated();
        assertSame(first, TypeRegistry.cached);
    }

    // A list over a whole array, as a subclass of the program would give one.
    private static ReadOnlyList listOf(Object... elements) {
        return new ReadOnlyList() {
            @Override
            public Object[] backingArray() {
                return elements;
            }

            @Override
            public int startOffset() {
                return 0;
            }

            @Override
            public int endOffset() {
                // endOffset is exclusive and equals the length, so for six elements the offsets 0
                // and 6 cover all of them.
                return elements.length;
            }

            @Override
            public Object get(int index) {
                return elements[index];
            }

            @Override
            public int size() {
                return elements.length;
            }
        };
    }

    @Test
    public void subListReadsItsRangeAndRefusesChanges() {
        ReadOnlyList list = listOf("a", "b", "c", "d", "e", "f");
        // subList(1, 5) covers indices 1 to 4, which are the four elements b to e.
        ReadOnlyList sub = list.subList(1, 5);
        assertEquals(List.of("b", "c", "d", "e"), sub);
        assertEquals(4, sub.size());
        assertEquals("e", sub.get(3));
        // The parent holds position 5, but the view ends at 4.
        assertThrows(IndexOutOfBoundsException.class, () -> sub.get(4));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.get(-1));

        // A sub-list of a sub-list points at the outermost list, not at sub, and its offsets are
        // added up. sub starts at 1, so subList(1, 3) gives offsets 1+1=2 and 1+3=4 over the same
        // backing array.
        ImmutableSubList nested = (ImmutableSubList) sub.subList(1, 3);
        assertEquals(List.of("c", "d"), nested);
        assertSame(list, nested.parent);
        assertEquals(2, nested.startOffset());
        assertEquals(4, nested.endOffset());
        assertSame(list.backingArray(), nested.backingArray());
        // A from index after the to index is rejected, and so is a to index beyond the view's size
        // of 4.
        assertThrows(IndexOutOfBoundsException.class, () -> sub.subList(3, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.subList(0, 5));

        // Every mutator throws, and the last check shows the parent list is unchanged.
        assertThrows(UnsupportedOperationException.class, () -> sub.add("x"));
        assertThrows(UnsupportedOperationException.class, () -> sub.set(0, "x"));
        assertThrows(UnsupportedOperationException.class, () -> sub.remove(0));
        assertEquals(List.of("a", "b", "c", "d", "e", "f"), list);
    }

    @Test
    public void listIteratorWalksBothWaysAndRefusesChanges() {
        ReadOnlyList sub = listOf("a", "b", "c", "d").subList(1, 4);
        // The view holds b, c and d, and the iterator's index 0 is the view's first element, not
        // the parent's.
        ListIterator iterator = sub.listIterator(0);
        assertEquals("b", iterator.next());
        assertEquals("c", iterator.next());
        // After two calls to next the cursor sits between c and d, so nextIndex is 2.
        assertEquals(2, iterator.nextIndex());
        assertEquals("d", iterator.next());
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::next);
        // Stepping back from the end returns the last element again, after which previousIndex is
        // 1.
        assertEquals("d", iterator.previous());
        assertEquals(1, iterator.previousIndex());
        assertEquals("c", iterator.previous());
        assertEquals("b", iterator.previous());
        assertFalse(iterator.hasPrevious());
        assertThrows(NoSuchElementException.class, iterator::previous);
        assertThrows(UnsupportedOperationException.class, iterator::remove);
        assertThrows(UnsupportedOperationException.class, () -> iterator.set("x"));
        assertThrows(UnsupportedOperationException.class, () -> iterator.add("x"));

        // Starting at the size, 3, is allowed and puts the cursor after the last element. Starting
        // at 4 is past the end, and the error message names the bad index.
        ListIterator atEnd = sub.listIterator(3);
        assertFalse(atEnd.hasNext());
        assertEquals("d", atEnd.previous());
        IndexOutOfBoundsException error =
                assertThrows(IndexOutOfBoundsException.class, () -> sub.listIterator(4));
        assertTrue(error.getMessage().contains("4"));
    }

    @Test
    public void rejectingHandlerRejects() {
        // RejectingHandlerSigma refuses even a plain Object paired with a String.
        assertThrows(UnsupportedOperationException.class,
                () -> RejectingHandlerSigma.INSTANCE.handle(new Object(), "input"));
    }
}
