package unnamed

import androidx.compose.runtime.snapshots.SnapshotApplyResult

/**
 * A snapshot of the state system: its id, the ids whose changes it must not see, its observers, and the
 * operations GlobalSnapshotImpl and MutableSnapshotShell give it (the runtime's own base is internal).
 */
abstract class BaseSnapshot(
    val id: Long,
    val invalid: SnapshotIdSet,
    val readObserver: ((Any) -> Unit)?,
    val writeObserver: ((Any) -> Unit)?,
) {
    /**
     * Only releaseLocked sets it, and only to true; a disposed snapshot never becomes usable
     * again.
     */
    var disposed = false
        private set

    /** Marks this snapshot disposed; the caller holds GlobalLock. */
    fun releaseLocked() {
        // The caller holds GlobalLock, so this flag changes together with the rest of the snapshot
        // bookkeeping.
        disposed = true
    }

    abstract fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?, writeObserver: ((Any) -> Unit)?): BaseSnapshot

    abstract fun commit()

    abstract fun throwNotSupportedDispose()

    abstract fun throwNotSupportedApply()

    abstract fun checkpoint()

    abstract fun takeSnapshot(readObserver: ((Any) -> Unit)?): SnapshotResult

    abstract fun applyGlobal(): SnapshotApplyResult
}
