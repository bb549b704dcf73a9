package unnamed

import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotApplyResult

/**
 * A mutable snapshot nested in the global one; the runtime's [snapshot] does the work and keeps its own
 * invalid set, so [invalid] stays empty here.
 */
class MutableSnapshotShell(
    override val snapshot: MutableSnapshot,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?,
) : BaseSnapshot(snapshot.snapshotId, SnapshotIdSet(null, 0L, 0L, 0L), readObserver, writeObserver), SnapshotResult {
    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?, writeObserver: ((Any) -> Unit)?): BaseSnapshot =
        MutableSnapshotShell(snapshot.takeNestedMutableSnapshot(readObserver, writeObserver), readObserver, writeObserver)

    override fun commit() = snapshot.dispose()

    // Nested snapshots of a mutable one are allowed; the runtime counts them itself.
    override fun throwNotSupportedDispose() {}

    override fun throwNotSupportedApply() {}

    override fun checkpoint() {
        snapshot.enter { Snapshot.notifyObjectsInitialized() }
    }

    override fun takeSnapshot(readObserver: ((Any) -> Unit)?): SnapshotResult = ReadonlySnapshot(snapshot.takeNestedSnapshot(readObserver))

    override fun applyGlobal(): SnapshotApplyResult = snapshot.apply()
}
