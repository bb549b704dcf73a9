package unnamed

/** A set of snapshot ids: [extraIds] listed as they are, then bit n of [lowBits] / [highBits] for offset + n / offset + 64 + n. */
class SnapshotIdSet(val extraIds: LongArray?, val lowBits: Long, val highBits: Long, val offset: Long)
