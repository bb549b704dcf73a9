/*
 * Holds a kind byte and a static composable written directly against the Composer. Dirty bits
 * decide whether the body runs. The body collects the runner's flow of LockOwner, restarts a
 * SnackbarTimer keyed on that owner, and updates a TextView. The restart scope calls the same
 * method again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.Unit;

public abstract class ComposableLambda {
    public final byte kind;

    public ComposableLambda(byte kind) {
        this.kind = kind;
    }

    /**
     * The app's snackbar host, in compiled form: shows the message of the runner's current request
     * and dismisses the request once its duration has passed.
     */
    public static void invokeComposable(LockedRunner state, Object modifier, Object snackbar, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1130493146);
        int dirty = changed;
        if ((changed & 6) == 0) {
            // Bits 4 and 2 record whether state changed or did not; modifier and snackbar are not
            // tracked.
            dirty |= composer.changed(state) ? 4 : 2;
        }
        // For example, dirty 2 (state unchanged) fails the check, while 4 or 3 passes it.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            LockOwner owner = SnapshotStateKt.collectAsState(state.getStateFlow(), null, composer, 0, 1).getValue();
            // LaunchedEffect restarts the timer whenever the owner changes, null included.
            EffectsKt.LaunchedEffect(owner, new SnackbarTimer(owner), composer, 0);
            AndroidView_androidKt.AndroidView(TextView::new, null, (TextView view) -> {
                // A null owner leaves the view empty and GONE.
                view.setText(owner == null ? "" : owner.getRequest().getMessage());
                view.setVisibility(owner == null ? View.GONE : View.VISIBLE);
                return Unit.INSTANCE;
            }, composer, 0, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((next, ignored) -> {
                // Passes changed with bit 1 set, so dirty & 1 reaches shouldExecute set.
                invokeComposable(state, modifier, snackbar, next, changed | 1);
                return Unit.INSTANCE;
            });
        }
    }
}
