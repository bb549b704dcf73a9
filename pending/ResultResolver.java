package unnamed;

/**
 * Resolves a value chosen by kind: 0 builds data, 1 builds a positioner, and any other kind reads
 * the current snapshot.
 */
public final class ResultResolver implements Resolvable {
   public final byte kind;
   public final Owner owner;
   public final Scope scope;

   public ResultResolver(Owner owner, Scope scope, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.scope = scope;
   }

   @Override
   public final Object resolve() {
      byte kind = this.kind;
      Object none = null;
      Scope scope = this.scope;
      Owner owner = this.owner;
      switch (kind) {
         case 0: {
            Tag dataTag = owner.dataTag;
            Builder builder = new Builder(scope, (byte)2);
            Ref ref = new Ref();
            // The callback is expected to fill ref.element while registering; if it stays null, an
            // uninitialized-property error is raised.
            owner.registry.register("dataBuilder", dataTag, new ResultCallback(ref, builder, (byte)2));
            Object result = ref.element;
            if (result == null) {
               Intrinsics.throwUninitializedPropertyAccessException("result");
               throw null;
            }
            return (DataResult)result;
         }
         case 1: {
            Tag positionerTag = owner.positionerTag;
            // Kind 2 serves as the factory for the positioner that is registered under kind 1.
            ResultResolver resolver = new ResultResolver(owner, scope, (byte)2);
            Ref ref = new Ref();
            owner.registry.register("positioner", positionerTag, new ResultCallback(ref, resolver, (byte)2));
            Object result = ref.element;
            if (result == null) {
               Intrinsics.throwUninitializedPropertyAccessException("result");
               throw null;
            }
            return (Positioner)result;
         }
         default: {
            Object current = owner.snapshotSource.get();
            // An invalid snapshot is treated as absent, and in that case Positioner.EMPTY is
            // returned.
            Snapshot snapshot = (Snapshot)(((Snapshot)current).isValid() ? current : none);
            return snapshot == null ? Positioner.EMPTY : scope.forSnapshot(snapshot).combine(snapshot.readAt(0L));
         }
      }
   }
}
