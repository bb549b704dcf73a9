package unnamed;

/**
 * The root snapshot: nested and read-only snapshots are created under the global lock, and direct
 * apply or dispose is rejected.
 */
public final class GlobalSnapshotImpl extends BaseSnapshot {
   @Override
   public final BaseSnapshot takeNestedSnapshot(ValueSink readObserver, ValueSink writeObserver) {
      NestedSnapshot nestedSnapshot = new NestedSnapshot(readObserver, writeObserver, (byte)5);
      // Creating the nested snapshot under the global lock keeps id allocation consistent with the
      // other snapshot operations.
      return (BaseSnapshot)(SnapshotResult)GlobalLock.runLocked(new LockedBlock(nestedSnapshot, (byte)3));
   }

   @Override
   public final void commit() {
      synchronized (GlobalLock.lock) {
         // Releasing happens while holding the global lock, so no other snapshot sees a partly
         // released state.
         this.releaseLocked();
      }
   }

   @Override
   public final void throwNotSupportedDispose() {
      SnapshotErrors.throwError();
      throw null;
   }

   @Override
   public final void throwNotSupportedApply() {
      SnapshotErrors.throwError();
      throw null;
   }

   @Override
   public final void checkpoint() {
      GlobalLock.checkpoint();
   }

   @Override
   public final SnapshotResult takeSnapshot(ValueSink readObserver) {
      SnapshotFactory factory = new SnapshotFactory(readObserver, (byte)0);
      return (ReadonlySnapshot)(SnapshotResult)GlobalLock.runLocked(new LockedBlock(factory, (byte)3));
   }

   @Override
   public final ComposeProviders applyGlobal() {
      // The global snapshot may only move forward through advancing, never through apply.
      throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
   }

   public GlobalSnapshotImpl(long id, SnapshotIdSet invalid, ValueSink readObserver, ValueSink writeObserver) {
      super(id, invalid, readObserver, writeObserver);
   }
}
