package unnamed

import androidx.compose.runtime.snapshots.Snapshot

/** Takes a read-only snapshot of the global snapshot, with the given read observer. */
class SnapshotFactory(private val readObserver: ((Any) -> Unit)?, val kind: Byte) : () -> SnapshotResult {
    override fun invoke(): SnapshotResult = ReadonlySnapshot(Snapshot.global { Snapshot.takeSnapshot(readObserver) })
}
