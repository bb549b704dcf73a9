package unnamed

import androidx.compose.runtime.snapshots.Snapshot

/** A snapshot taken through GlobalSnapshotImpl; [snapshot] is the runtime's own, which does the work. */
interface SnapshotResult {
    val snapshot: Snapshot
}
