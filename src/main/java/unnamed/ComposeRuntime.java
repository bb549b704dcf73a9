package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

final class ComposeRuntime {
    /** A remembered, tracked composable lambda around block (the call the compiler emits for a content lambda). */
    static Function2 composableLambda(int key, Object block, Composer composer) {
        // Remembered under key, so the same key at the same call site gives back one lambda across
        // recompositions.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
