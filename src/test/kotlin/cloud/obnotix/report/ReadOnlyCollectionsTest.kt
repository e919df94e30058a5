/*
 * Unit tests for the package's read-only helpers. SubList is a live view of a range of another
 * list, and ReadOnlyListIterator walks both ways but rejects changes. EmptyContext folds to the
 * initial value, finds nothing, returns the other context on plus and itself on minusKey, and
 * stays a single instance through serialization. IterableHolder iterates either a List or a
 * Factory-based producer. Letters gives a list backed by a mutable StringBuilder, so reading
 * through can be observed, and refuses asserts that each lambda throws the given type.
 */
package cloud.obnotix.report

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.function.ThrowingRunnable
import org.junit.Assert.assertThrows

class ReadOnlyCollectionsTest {
    /** Read-only list over the letters of text, which the test may change. */
    private class Letters(val text: StringBuilder) : AbstractReadOnlyList() {
        /**
         * Size and elements are read from the builder on every call, so edits made after
         * construction show through.
         */
        override fun getSize() = text.length
        override fun get(index: Int): Any = text[index]
    }

    /**
     * Each lambda is checked on its own, so one call that fails to throw fails the test.
     */
    private fun refuses(type: Class<out Throwable>, vararg calls: () -> Unit) =
        calls.forEach { assertThrows(type, ThrowingRunnable(it)) }

    @Test
    fun subListReadsThroughToItsSourceWithinItsRange() {
        val source = StringBuilder("abcdef")
        // The range is 2 inclusive to 5 exclusive, covering "cde" at indices 2 to 4. Changing
        // index 3 to 'x' yields c, x, e only if the view reads through.
        val sub = SubList(Letters(source), 2, 5)
        source.setCharAt(3, 'x')
        assertEquals(listOf('c', 'x', 'e'), sub.toList())
        // The view has size 3, so index 3 is out of range. An end of 7 beyond the source length of
        // 6 is rejected at construction.
        refuses(IndexOutOfBoundsException::class.java, { sub.get(3) }, { sub.get(-1) }, { SubList(Letters(source), 4, 7) })
        // A start after the end is an argument error rather than an index error.
        refuses(IllegalArgumentException::class.java, { SubList(Letters(source), 3, 2) })
    }

    @Test
    fun listIteratorWalksBothWaysAndRefusesChanges() {
        // Starting at 3 over "abcd", previous returns index 2 ('c') and leaves nextIndex at 2. Two
        // calls to next then return 'c' and 'd', and the iterator is exhausted.
        val iterator = ReadOnlyListIterator(Letters(StringBuilder("abcd")), 3)
        assertEquals('c', iterator.previous())
        assertEquals(2, iterator.nextIndex())
        assertEquals(listOf('c', 'd'), listOf(iterator.next(), iterator.next()))
        assertFalse(iterator.hasNext())
        refuses(UnsupportedOperationException::class.java, { iterator.add('e') }, { iterator.set('e') }, { iterator.remove() })
        // previous at position 0 has no element. Starting at 2 over a one-letter list fails when
        // the iterator is built.
        refuses(NoSuchElementException::class.java, { ReadOnlyListIterator(Letters(StringBuilder("a")), 0).previous() })
        refuses(IndexOutOfBoundsException::class.java, { ReadOnlyListIterator(Letters(StringBuilder("a")), 2) })
    }

    @Test
    fun emptyContextFoldsToInitialFindsNothingAndAddsTheOther() {
        val key = object : ContextKey2 {}
        // Each method returns something trivial, because only the identity of this object is
        // checked below.
        val other = object : CoroutineContext2 {
            override fun fold(initial: Any?, operation: Operation?) = initial
            override fun get(key: ContextKey2?): ContextEntry? = null
            override fun minusKey(key: ContextKey2?) = this
            override fun plus(context: CoroutineContext2?) = this
        }
        val empty = EmptyContext.INSTANCE
        assertEquals("initial", empty.fold("initial", object : Operation {}))
        assertNull(empty.get(key))
        assertSame(other, empty.plus(other))
        assertSame(empty, empty.minusKey(key))
        // A null key or null context is rejected with a NullPointerException rather than being
        // treated as empty.
        refuses(NullPointerException::class.java, { empty.get(null) }, { empty.plus(null) })
        // The object is written and read back, and must return as the very same INSTANCE.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(empty) }.toByteArray()
        assertSame(empty, ObjectInputStream(ByteArrayInputStream(bytes)).readObject())
    }

    /** Producer that yields count, count - 1, ... 1 to the ProducerIterator it is bound to. */
    private class Countdown(val count: Int, val scope: ProducerIterator? = null) : Factory() {
        private var next = count
        /**
         * Each run gets a fresh Countdown bound to its receiver, with next reset to count. That is
         * why the second iterator yields 3, 2, 1 again.
         */
        override fun create(receiver: Any?, completion: Any?) = Countdown(count, receiver as ProducerIterator)
        /**
         * yield passes the current value and then decrements it; for example, a next of 3 yields 3
         * and leaves 2. At 0 it returns Unit instead of yielding.
         */
        override fun invokeSuspend(): Any? = if (next > 0) scope!!.yield(next--, this) else Unit
    }

    @Test
    fun iterableHolderIteratesAListAndAProducer() {
        assertEquals(listOf("a", "b"), IterableHolder(listOf("a", "b")).iterator().asSequence().toList())
        val producer = IterableHolder(Countdown(3))
        assertEquals(listOf(3, 2, 1), producer.iterator().asSequence().toList())
        assertEquals(listOf(3, 2, 1), producer.iterator().asSequence().toList())
        // An argument that is neither a List nor a Factory fails with ClassCastException as the
        // holder is built.
        refuses(ClassCastException::class.java, { IterableHolder(object : Operation {}) })
    }
}
