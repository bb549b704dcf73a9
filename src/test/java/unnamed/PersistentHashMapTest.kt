/*
 * Exercises the mutable PersistentHashMap built over an empty TrieNode, with composition locals as
 * keys. build hands out a snapshot that later writes leave unchanged. put and remove return the
 * previous value. putAll merges entries and leaves modCount alone when nothing changes. remove
 * with a value needs a match. Removing through a key iterator removes the entry from the map.
 */
package unnamed

import androidx.compose.runtime.compositionLocalOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PersistentHashMapTest {
    /**
     * Values have to implement MapValue, and an empty class is enough for the tests.
     */
    private class Value : MapValue

    private val a = compositionLocalOf { 0 }
    private val b = compositionLocalOf { 0 }
    private val c = compositionLocalOf { 0 }

    private fun emptyMap() = PersistentHashMap(PersistentHashMapBuilder(TrieNode.EMPTY, 0))

    @Test
    fun buildHandsOutASnapshotThatLaterWritesLeaveUnchanged() {
        val map = emptyMap()
        val first = Value()
        val second = Value()
        assertNull(map.put(a, first))
        map.put(b, second)
        val snapshot = map.build()
        // A second build with no write in between returns the same snapshot object.
        assertSame(snapshot, map.build())

        val replaced = Value()
        assertSame(second, map.put(b, replaced))
        assertSame(first, map.remove(a))

        // The snapshot still holds both original values after the replace and the remove.
        assertEquals(mapOf(a to first, b to second), snapshot)
        assertEquals(mapOf(b to replaced), map)
        assertEquals(1, map.size)
    }

    @Test
    fun putAllMergesAnotherMapAndCountsSharedKeysOnce() {
        val map = emptyMap()
        map.put(a, Value())
        map.put(b, Value())
        val other = emptyMap()
        val shared = Value()
        other.put(b, shared)
        other.put(c, Value())

        map.putAll(other)
        assertEquals(3, map.size)
        assertSame(shared, map[b])

        // Putting the same entries again changes nothing, so modCount must stay the same.
        val modCount = map.modCount
        map.putAll(other)
        assertEquals(modCount, map.modCount)

        // A plain Kotlin map is accepted as the source as well, and the other map keeps its two
        // entries after merging.
        map.putAll(mapOf(a to shared))
        assertSame(shared, map[a])
        assertEquals(2, other.size)
    }

    @Test
    fun removeWithValueRemovesOnlyAMatchingEntry() {
        val map = emptyMap()
        val value = Value()
        map.put(a, value)
        assertFalse(map.remove(a, Value()))
        assertTrue(map.remove(a, value))
        assertTrue(map.isEmpty())
    }

    @Test
    fun viewsIterateTheEntriesAndRemoveThroughTheMap() {
        val map = emptyMap()
        val value = Value()
        map.put(a, value)
        map.put(b, Value())
        assertTrue(map.containsValue(value))
        assertEquals(setOf(a, b), map.keys)

        // Removing through the key iterator drops the whole entry, so its value disappears from
        // values too.
        val keys = map.keys.iterator()
        keys.next()
        keys.remove()
        assertEquals(setOf(b), map.keys)
        assertEquals(1, map.values.size)
        assertFalse(map.values.contains(value))
    }
}
