package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app's action composable that ScopedAction restarts, in compiled form (explicit Composer). The
 * app's screens are not part of this code base, so it is the plainest one ScopedAction implies: a
 * restartable group that hands ScopedAction to the composer to run it again when it is invalidated.
 */
public final class ActionUtils {
    private ActionUtils() {
    }

    public static void run(boolean enabled, CoroutineScope scope, ContextHolder contextHolder, Modifier layout, String label, Function1 onEvent, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1407281421);
        ScopeUpdateScope restart = composer.endRestartGroup();
        if (restart != null) {
            restart.updateScope(new ScopedAction(enabled, scope, contextHolder, layout, label, onEvent, changed));
        }
    }
}
