package unnamed

/** The walk through the emoji trie: state 1 waits for a sequence, 2 is inside one. */
class EmojiMatcher(private val root: GlyphNode) {
    var current: GlyphNode = root
    var state = 1
    var depth = 0
    var flushNode: GlyphNode? = null
    var lastCodePoint = 0

    /**
     * Leaves flushNode and lastCodePoint as they are; only the position of the walk starts over.
     */
    fun reset() {
        state = 1
        current = root
        depth = 0
    }

    /** A single code point shows as emoji when its glyph is emoji by default or it was followed by U+FE0F. */
    fun isEmojiStyle(): Boolean = current.glyph?.defaultEmoji == true || lastCodePoint == 0xFE0F
}
