/*
 * Drives a GlobalSnapshotImpl and a Compose mutable state through three cases. A nested snapshot
 * keeps its write hidden until applyGlobal succeeds. A read-only snapshot reports each state read
 * to its observer. The global snapshot refuses to be applied and is marked disposed once
 * committed.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotApplyResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GlobalSnapshotImplTest {
    private val global = GlobalSnapshotImpl(1L, SnapshotIdSet(null, 0L, 0L, 0L), null, null)
    private val state = mutableStateOf(1)

    @Test
    fun nestedSnapshotKeepsItsWritesUntilApplied() {
        val nested = global.takeNestedSnapshot(null, null)
        (nested as SnapshotResult).snapshot.enter { state.value = 2 }
        assertEquals(1, state.value)
        assertTrue(nested.applyGlobal() is SnapshotApplyResult.Success)
        assertEquals(2, state.value)
        nested.commit()
    }

    @Test
    fun readOnlySnapshotReportsReads() {
        val reads = mutableListOf<Any?>()
        val snapshot = global.takeSnapshot { reads.add(it) }.snapshot
        assertEquals(1, snapshot.enter { state.value })
        assertEquals(listOf<Any?>(state), reads)
        snapshot.dispose()
    }

    @Test
    fun theGlobalSnapshotIsNeverAppliedAndReleasesOnCommit() {
        assertTrue(runCatching { global.applyGlobal() }.exceptionOrNull() is IllegalStateException)
        assertTrue(runCatching { global.throwNotSupportedApply() }.exceptionOrNull() is IllegalStateException)
        global.commit()
        assertTrue(global.disposed)
    }
}
