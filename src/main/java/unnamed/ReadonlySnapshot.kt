package unnamed

import androidx.compose.runtime.snapshots.Snapshot

/** A read-only snapshot taken through GlobalSnapshotImpl. */
class ReadonlySnapshot(override val snapshot: Snapshot) : SnapshotResult
