/*
 * Produces values for a text context menu, and kind selects which one. Kind 0 yields
 * TextContextMenuData, kind 1 yields a positioning Rect, and other kinds compute that Rect
 * directly. Kinds 0 and 1 run their work through owner.observer.observeReads and take the outcome
 * from an ObjectRef afterwards. Kind 1 hands the Rect computation to a kind-2 ResultResolver with
 * the same owner and scope.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ResultResolver implements Function0 {
   public final byte kind;
   public final Owner owner;
   public final TextContextMenuDataProvider scope;

   public ResultResolver(Owner owner, TextContextMenuDataProvider scope, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      TextContextMenuDataProvider scope = this.scope;
      Owner owner = this.owner;
      switch (kind) {
         case 0: {
            Function1 onDataChanged = owner.onDataChanged;
            Builder builder = new Builder(scope, (byte)2);
            ObjectRef ref = new ObjectRef();
            // Reads made under the "dataBuilder" key are observed with onDataChanged as the change
            // callback, while a kind-2 Builder over scope produces the data.
            owner.observer.observeReads("dataBuilder", onDataChanged, new ResultCallback(ref, builder, (byte)2));
            Object result = ref.element;
            // ref.element must have been set during observeReads. If it is still null, the
            // uninitialized-property exception naming "result" is thrown.
            if (result == null) {
               Intrinsics.throwUninitializedPropertyAccessException("result");
               throw null;
            }
            return (TextContextMenuData)result;
         }
         case 1: {
            Function1 onPositionerChanged = owner.onPositionerChanged;
            ResultResolver resolver = new ResultResolver(owner, scope, (byte)2);
            ObjectRef ref = new ObjectRef();
            // The same pattern as kind 0 runs under the "positioner" key, with onPositionerChanged
            // as the callback and the kind-2 resolver doing the computation.
            owner.observer.observeReads("positioner", onPositionerChanged, new ResultCallback(ref, resolver, (byte)2));
            Object result = ref.element;
            if (result == null) {
               Intrinsics.throwUninitializedPropertyAccessException("result");
               throw null;
            }
            return (Rect)result;
         }
         default: {
            Object current = owner.coordinatesSource.get();
            // An invalid snapshot is treated as absent, and in that case Rect.Zero is
            // returned.
            LayoutCoordinates coordinates = (LayoutCoordinates)(((LayoutCoordinates)current).isAttached() ? current : null);
            // Attached coordinates give the scope's content bounds, passed with the coordinates'
            // position in root to RectAdapters.translate. Detached coordinates give Rect.Zero.
            return coordinates == null ? Rect.Companion.getZero() : RectAdapters.translate(scope.contentBounds(coordinates), LayoutCoordinatesKt.positionInRoot(coordinates));
         }
      }
   }
}
