package unnamed

// Yields every id in the set: the listed extra ids first, then the ids marked in the two 64-bit masks.
class BitmaskScanCoroutine(private val set: SnapshotIdSet) {
    suspend fun SequenceScope<Long>.invoke() {
        val extraIds = set.extraIds
        if (extraIds != null) {
            // Extra ids are yielded as listed, without checking them against the masks.
            for (id in extraIds) {
                yield(id)
            }
        }
        // Bit n of lowBits stands for offset + n, and bit n of highBits for offset + 64 + n. With
        // offset 100, bit 2 of highBits yields 166.
        if (set.lowBits != 0L) {
            for (bit in 0 until 64) {
                if ((set.lowBits and (1L shl bit)) != 0L) {
                    yield(set.offset + bit)
                }
            }
        }
        if (set.highBits != 0L) {
            for (bit in 0 until 64) {
                if (((1L shl bit) and set.highBits) != 0L) {
                    yield(set.offset + bit + 64L)
                }
            }
        }
    }
}
