package unnamed

/** Marks the glyph that matches all of [exclusion] as excluded (flag bit 4) and stops. */
class ExclusionMarker(private val exclusion: String, val kind: Byte) : MatchCallback {
    override fun handleMatch(sequence: CharSequence, start: Int, end: Int, glyph: GlyphRasterizer): Boolean {
        // Counts only a match that spans the whole exclusion, from 0 to its length; returning
        // false ends the search.
        if (start == 0 && end == exclusion.length) {
            glyph.flags = glyph.flags or 4
            return false
        }
        return true
    }

    override fun result(): Any? = this
}
