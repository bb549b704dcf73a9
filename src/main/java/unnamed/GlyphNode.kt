package unnamed

import android.util.SparseArray

/** A node of the emoji trie: children by code point, and the glyph when a sequence ends here. */
class GlyphNode {
    /**
     * Keyed by code point, which avoids boxed Integer keys.
     */
    val children = SparseArray<GlyphNode>()
    var glyph: GlyphRasterizer? = null
}
