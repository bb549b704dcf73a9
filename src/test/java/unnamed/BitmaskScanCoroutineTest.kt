/*
 * Checks the order in which BitmaskScanCoroutine yields the ids of a SnapshotIdSet.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class BitmaskScanCoroutineTest {
    @Test
    fun yieldsExtraIdsThenTheIdsOfBothMasks() {
        // Extra ids 3, 7 come first; mask 0b101 adds 100 and 102; mask bit 2 adds 100 + 64 + 2 =
        // 166.
        val set = SnapshotIdSet(longArrayOf(3, 7), 0b101, 1L shl 2, 100)
        val ids = sequence { with(BitmaskScanCoroutine(set)) { invoke() } }.toList()
        assertEquals(listOf(3L, 7L, 100L, 102L, 166L), ids)
    }
}
