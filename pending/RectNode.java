package unnamed;

public final class RectNode extends Node {
   public final RectRegistry registry;
   public PendingRect pending;

   public RectNode(RectRegistry registry) {
      this.registry = registry;
   }

   @Override
   public final void onAttach() {
      RectRegistry registry = this.registry;
      registry.owner = this;
      // A rectangle entry is registered only when the registry has a listener.
      if (registry.listener != null) {
         AttachCallback callback = new AttachCallback(this, registry, (byte) 3);
         NodeInfo info = ResultUtils.nodeOf(this);
         int id = info.id;
         RectManager rectManager = ((Owner) OwnerLookup.ownerOf(info)).getRectManager();
         RectIndex rectIndex = rectManager.rectIndex;
         IntNodeMap owners = rectIndex.rectOwners;
         PendingRect created = new PendingRect(rectIndex, id, this, callback);
         Object existing = owners.get(id);
         // The first entry for an id goes straight into the map; later entries are chained behind
         // it.
         if (existing == null) {
            owners.put(id, created);
            existing = created;
         }

         // append the new entry to the end of the chain registered for this id
         PendingRect last = (PendingRect) existing;
         if (last != created) {
            while(true) {
               PendingRect next = last.next;
               if (next == null) {
                  break;
               }

               last = next;
            }

            last.next = created;
         }

         NodeInfo layoutInfo = ResultUtils.nodeOf(this.node);
         // -4 is skipped as a placement value. For any other value, the top flag bits of the
         // node's third data word are rewritten.
         if (layoutInfo.placement != -4) {
            Bits bits = rectManager.bits;
            int index = rectManager.indexOf(layoutInfo);
            long[] data = (long[]) bits.data;
            int slot = index + 2;
            data[slot] = data[slot] & 0x6FFFFFFFFFFFFFFFL | 0x9000000000000000L;
         }

         // Marks the manager dirty and updates it right away, so the new entry is picked up.
         rectManager.dirty = true;
         rectManager.update();
         this.pending = created;
      }
   }

   @Override
   public final void onDetach() {
      RectRegistry registry = this.registry;
      // Clears the owner only if it is this node, so a newer owner that has since attached is left
      // in place.
      if (registry.owner == this) {
         registry.owner = null;
      }

      PendingRect pending = this.pending;
      if (pending != null) {
         pending.release();
      }

      this.pending = null;
   }
}
