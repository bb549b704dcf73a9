/*
 * Robolectric tests for ApiClient, whose constructors each build a different helper: a startup
 * registry, a per-thread value, a locale cache, JSON configuration text, node sets, a listener
 * remover, a draw context and an emoji matcher. Each test builds one helper through its own
 * constructor and checks it only through calls on that helper.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import androidx.collection.MutableScatterMap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.emoji2.text.EmojiCompat
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    companion object {
        /**
         * Records the order of create calls; it is shared by every initializer class and lives
         * across tests, so the startup test clears it first.
         */
        val created = ArrayList<String>()
    }

    /**
     * Has no dependencies, so it can be created first.
     */
    class Dep : ComponentInitializer {
        override fun create(context: Context) = "dep".also { created += it }
        override fun dependencies() = emptyList<Class<*>>()
    }

    /**
     * Depends on Dep, so startup must create Dep before Top.
     */
    class Top : ComponentInitializer {
        override fun create(context: Context) = "top".also { created += it }
        override fun dependencies() = listOf<Class<*>>(Dep::class.java)
    }

    /**
     * Lists itself as its own dependency, a one-class cycle; it records nothing because startup
     * must fail before create runs.
     */
    class Loop : ComponentInitializer {
        override fun create(context: Context) = "loop"
        override fun dependencies() = listOf<Class<*>>(Loop::class.java)
    }

    @Test
    fun startupCreatesRegisteredInitializersOnceAfterTheirDependencies() {
        val startup = ApiClient.getInstance(RuntimeEnvironment.getApplication())
        // getInstance returns the same instance for repeated calls with the application context.
        assertSame(startup, ApiClient.getInstance(RuntimeEnvironment.getApplication()))
        created.clear()
        // Only the key whose value is "androidx.startup" names an initializer class; "other.key"
        // has a different value and creates nothing.
        startup.registerModules(Bundle().apply {
            putString(Top::class.java.name, "androidx.startup")
            putString("other.key", "value")
        })
        // Registering Top runs Dep first, then Top, each once.
        assertEquals(listOf("dep", "top"), created)
        // A second initialize of Top returns the stored result, and the unchanged list shows
        // create was not called again.
        assertEquals("top", startup.initialize(Top::class.java, HashSet()))
        assertEquals(listOf("dep", "top"), created)
        val failure = runCatching { startup.initialize(Loop::class.java, HashSet()) }.exceptionOrNull()
        assertTrue(failure is StartupFailure)
        // The cycle message may sit deeper in the cause chain, so generateSequence walks every
        // cause from the top failure down.
        assertTrue(generateSequence(failure) { it.cause }.any { it.message?.contains("Cycle detected") == true })
    }

    @Test
    fun threadValueIsKeptPerThread() {
        // Kind 15 keeps one value per thread.
        val value = ApiClient(15.toByte())
        value.setValue("main")
        var seen: List<Any?> = emptyList()
        // The worker reads null before its own set, so the main thread's "main" is not visible
        // there; join makes seen complete before the asserts.
        thread {
            val before = value.getValue()
            value.setValue("worker")
            seen = listOf(before, value.getValue())
        }.join()
        assertEquals(listOf(null, "worker"), seen)
        assertEquals("main", value.getValue())
    }

    @Test
    fun localesAreCachedUntilThePlatformListChanges() {
        // Kind 1 caches the platform locale list.
        val cache = ApiClient(1.toByte())
        val locales = cache.locales
        assertEquals(android.os.LocaleList.getDefault().get(0).toLanguageTag(), locales[0].toLanguageTag())
        // The same instance on a second read shows the list is cached rather than rebuilt.
        assertSame(locales, cache.locales)
    }

    @Test
    fun jsonConfigurationText() {
        // Kind 9 prints a JSON configuration; the asserts check encodeDefaults=false, a four-space
        // indent, the "type" discriminator and POLYMORPHIC mode.
        val text = ApiClient(9.toByte()).toString()
        assertTrue(text.startsWith("JsonConfiguration(encodeDefaults=false"))
        assertTrue(text.contains("prettyPrintIndent='    '") && text.contains("classDiscriminator='type'"))
        assertTrue(text.contains("classDiscriminatorMode=POLYMORPHIC"))
    }

    @Test
    fun nodeSetsRecordPassesByOwnership() {
        // Kind 5 keeps node sets; a node with an owner can be stored, one without an owner is only
        // counted.
        val sets = ApiClient(5.toByte())
        val free = Message()
        val owned = Message().apply { owner = Message() }
        assertFalse(sets.hasAnyEntries)
        // A free node makes hasAnyEntries true but is not stored itself.
        sets.dispatch(free, Action.Measurement)
        assertTrue(sets.hasAnyEntries)
        assertFalse(sets.isStored(free))
        sets.dispatch(owned, Action.Placement)
        assertFalse(sets.isStored(owned))
        // The owned node is stored on LookaheadMeasurement, though not on Placement.
        sets.dispatch(owned, Action.LookaheadMeasurement)
        assertTrue(sets.isStored(owned))
    }

    @Test
    fun removeListenerDropsTheKeyWithItsLastListener() {
        val first = { "a" }
        val second = { "b" }
        val map = MutableScatterMap<String, Any?>()
        map["key"] = mutableListOf<() -> Any?>(first, second)
        // Removing first leaves second in the list; removing the last listener drops the key
        // itself instead of keeping an empty list.
        ApiClient(map, "key", first, 10.toByte()).removeListener()
        assertEquals(listOf(second), map["key"])
        ApiClient(map, "key", second, 10.toByte()).removeListener()
        assertFalse(map.containsKey("key"))
    }

    @Test
    fun drawContextAccessors() {
        val scope = CanvasDrawScope()
        // The accessors read and write the CanvasDrawScope, and primary is the scope's own
        // transform object.
        val context = ApiClient(scope)
        context.setDensity(Density(2f))
        context.setLayoutDirection(LayoutDirection.Rtl)
        context.setSize(Size(3f, 4f))
        assertEquals(Density(2f), context.getDensity())
        assertEquals(LayoutDirection.Rtl, context.getLayoutDirection())
        assertEquals(Size(3f, 4f), context.getSize())
        assertSame(scope.drawContext.transform, context.primary)
    }

    @Test
    fun emojiMatcherReportsSequencesAndMarksExclusions() {
        // Trie with one child keyed by code point 0x1F600 that holds the smile glyph.
        val root = GlyphNode()
        val smile = GlyphRasterizer(0, MetadataTable(null, 0), true)
        root.children.put(0x1F600, GlyphNode().apply { glyph = smile })
        // In "a", the surrogate pair, "b", the emoji spans chars 1 to 3.
        val text = "a\uD83D\uDE00b"
        val matches = ArrayList<Pair<Int, Int>>()
        val callback = object : MatchCallback {
            override fun handleMatch(sequence: CharSequence, start: Int, end: Int, glyph: GlyphRasterizer): Boolean {
                matches += start to end
                return true
            }
            override fun result(): Any? = matches
        }
        val matcher = ApiClient(Pair(root, null), EmojiCompat.SpanFactory { error("unused") }, GlyphChecker(Paint()), setOf(intArrayOf(0x1F600)))
        // Building the matcher with this sequence in its exclusion set marks the glyph (flag bit
        // 4) before any text is processed.
        assertEquals(4, smile.flags and 4)
        assertEquals(listOf(1 to 3), matcher.process(text, 0, text.length, Int.MAX_VALUE, true, callback))
        val fresh = GlyphRasterizer(0, MetadataTable(null, 0), true)
        // hasGlyph stores its answer in the glyph's low two flag bits, and returns true exactly
        // when those bits read 2.
        assertEquals(matcher.hasGlyph(text, 1, 3, fresh), fresh.flags == 2)
        assertTrue(fresh.flags and 3 != 0)
    }
}
