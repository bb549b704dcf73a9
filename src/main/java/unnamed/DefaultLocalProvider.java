/*
 * Supplies a default value when invoked as a Function0, choosing the variant by a one-byte kind
 * code. Some kinds return null, and two throw IllegalStateException for an absent composition
 * local. Several return a LocalDefaults field, and the rest build a new object on each call, such
 * as a random UUID, a path, a path measure, snapshot state or an interaction source. Nothing but
 * kind is stored, so every call with the same kind follows the same branch.
 */
package unnamed;

import android.graphics.PathMeasure;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPathMeasure;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

public final class DefaultLocalProvider implements Function0 {
    public final byte kind;

    public DefaultLocalProvider(byte kind) {
        this.kind = kind;
    }

    /**
     * The first argument is not stored, so this constructor behaves the same as the one-argument
     * constructor.
     */
    public DefaultLocalProvider(Object ignored, byte kind) {
        this.kind = kind;
    }

    // Returns the default value of the variant selected by kind.
    @Override
    public final Object invoke() {
        // Kinds that construct values return a fresh instance on every invoke, so two calls never
        // hand back the same list, state, path or UUID.
        switch (kind) {
            case 0:
                return null;
            case 1:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 2:
                return LocalDefaults.KIND_2;
            case 3:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 4:
                return LocalDefaults.KIND_4;
            case 5:
                return UUID.randomUUID();
            case 6:
                return LocalDefaults.KIND_6;
            case 7:
                // The scope is cancelled before it is returned, so a coroutine launched in it
                // starts out already cancelled.
                var scope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
                CoroutineScopeKt.cancel(scope, null);
                return scope;
            case 8:
                // Returns the descriptor of the built-in serializer for Unit, obtained on each
                // call.
                return BuiltinSerializersKt.serializer(Unit.INSTANCE).getDescriptor();
            case 9:
                return new AndroidPath();
            case 10:
                PathMeasure pathMeasure = new PathMeasure();
                return new AndroidPathMeasure(pathMeasure);
            case 11:
                return null;
            case 12:
                return LocalDefaults.KIND_12;
            case 13:
                return null;
            case 14:
                // Returns an empty snapshot-state list, built by copying an empty ArrayList.
                return SnapshotStateKt.toMutableStateList(new ArrayList<>(0));
            case 15:
                return InteractionSourceKt.MutableInteractionSource();
            case 16:
                return new LocalDefaults.SavedEntries(new LinkedHashMap<>());
            case 17:
                return null;
            case 18:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 19:
                return null;
            case 20:
                return new LocalDefaults.Kind20Value();
            case 21:
            // Kinds 21, 22 and 23 share this branch: each returns a new string state starting at
            // "" with structural equality. Writing a string equal to the current one therefore
            // does not count as a change.
            case 22:
            case 23:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 24:
                // Returns a float state that starts at 0.0f.
                return PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
            case 25:
            case 26:
                return null;
            case 27:
                return LocalDefaults.KIND_27;
            case 28:
                return LocalDefaults.KIND_28;
            // Every other kind, including any negative byte, produces a new OtherKindValue.
            default:
                return new LocalDefaults.OtherKindValue();
        }
    }
}
