/*
 * Global snapshot: nested and read-only snapshots taken from it are created inside
 * GlobalLock.runLocked through a LockedBlock. commit releases it while holding GlobalLock.lock.
 * Dispose and apply are refused through Errors.abort. applyGlobal throws, pointing callers to
 * Snapshot.advanceGlobalSnapshot.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotApplyResult;
import kotlin.jvm.functions.Function1;

public final class GlobalSnapshotImpl extends BaseSnapshot {
   @Override
   public final BaseSnapshot takeNestedSnapshot(Function1 readObserver, Function1 writeObserver) {
      NestedSnapshot nestedSnapshot = new NestedSnapshot(readObserver, writeObserver, (byte)5);
      // The nested snapshot is handed to runLocked, so it is set up while the global lock is held.
      // The value runLocked returns is what the caller receives.
      return (BaseSnapshot)GlobalLock.runLocked(new LockedBlock(nestedSnapshot, (byte)3));
   }

   @Override
   public final void commit() {
      synchronized (GlobalLock.lock) {
         // releaseLocked is only called here while holding GlobalLock.lock.
         this.releaseLocked();
      }
   }

   @Override
   public final void throwNotSupportedDispose() {
      Errors.abort();
      // throw null only ends the method for the compiler. It would raise NullPointerException if
      // abort ever returned.
      throw null;
   }

   @Override
   public final void throwNotSupportedApply() {
      Errors.abort();
      throw null;
   }

   @Override
   public final void checkpoint() {
      GlobalLock.checkpoint();
   }

   @Override
   public final SnapshotResult takeSnapshot(Function1 readObserver) {
      SnapshotFactory factory = new SnapshotFactory(readObserver, (byte)0);
      return (ReadonlySnapshot)GlobalLock.runLocked(new LockedBlock(factory, (byte)3));
   }

   @Override
   public final SnapshotApplyResult applyGlobal() {
      throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
   }

   public GlobalSnapshotImpl(long id, SnapshotIdSet invalid, Function1 readObserver, Function1 writeObserver) {
      super(id, invalid, readObserver, writeObserver);
   }
}
