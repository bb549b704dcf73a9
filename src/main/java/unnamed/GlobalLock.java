package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.jvm.functions.Function0;

/** The lock under which GlobalSnapshotImpl makes and releases snapshots. */
final class GlobalLock {
    static final Object lock = new Object();

    static Object runLocked(Function0 block) {
        // One static lock, so making and releasing snapshots happens one thread at a time.
        synchronized (lock) {
            return block.invoke();
        }
    }

    /** Tells the state system that the objects made so far are initialized. */
    static void checkpoint() {
        Snapshot.Companion.notifyObjectsInitialized();
    }
}
