package unnamed

import androidx.compose.runtime.snapshots.Snapshot

/** Takes a mutable snapshot nested in the global snapshot, with the given observers. */
class NestedSnapshot(
    private val readObserver: ((Any) -> Unit)?,
    private val writeObserver: ((Any) -> Unit)?,
    val kind: Byte,
) : () -> SnapshotResult {
    override fun invoke(): SnapshotResult =
        MutableSnapshotShell(Snapshot.global { Snapshot.takeMutableSnapshot(readObserver, writeObserver) }, readObserver, writeObserver)
}
