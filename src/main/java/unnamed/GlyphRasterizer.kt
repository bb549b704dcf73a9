package unnamed

/**
 * One emoji of the metadata table. The low two bits of [flags] cache whether the font draws it
 * (0 unchecked, 1 no, 2 yes); bit 4 marks an excluded sequence.
 */
class GlyphRasterizer(var flags: Int, private val table: MetadataTable, val defaultEmoji: Boolean) {
    /**
     * Returns the table given at construction; it is never replaced.
     */
    fun metadata(): MetadataTable = table
}
