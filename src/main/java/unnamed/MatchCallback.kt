package unnamed

interface MatchCallback {
    /** Reports one matched sequence; false stops the scan. */
    fun handleMatch(sequence: CharSequence, start: Int, end: Int, glyph: GlyphRasterizer): Boolean

    fun result(): Any?
}
