package unnamed;

import android.widget.TextView;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app's action composable that ScopedAction restarts, in compiled form (explicit Composer): attaches
 * the composition's Context to the holder and shows the label in a TextView that takes the layout as its
 * modifier and is enabled only while enabled is true; a click launches in the scope a call of onEvent
 * with the holder's context.
 */
public final class ActionUtils {
    private ActionUtils() {
    }

    public static void run(boolean enabled, CoroutineScope scope, ContextHolder contextHolder, Modifier layout, String label, Function1 onEvent, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1407281421);
        int dirty = changed;
        // A slot left zero in changed means unknown, so only then is the argument compared; 4
        // marks it different, 2 the same.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(enabled) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(scope) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(contextHolder) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(layout) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changed(label) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.changed(onEvent) ? 131072 : 65536;
        }
        // 74898 has the low bit of each parameter's slot set and bit 0 clear, so the body is
        // skipped only when all six arguments came back unchanged and bit 0 is off.
        if (composer.shouldExecute((dirty & 74899) != 74898, dirty & 1)) {
            contextHolder.attach(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            AndroidView_androidKt.AndroidView(TextView::new, layout, (TextView view) -> {
                view.setText(label);
                view.setEnabled(enabled);
                view.setOnClickListener(clicked -> Launcher.launch(scope, null, (launched, continuation) -> {
                    onEvent.invoke(contextHolder.getContext());
                    return Unit.INSTANCE;
                }, 3));
                return Unit.INSTANCE;
            }, composer, (dirty >> 6) & 112, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restart = composer.endRestartGroup();
        if (restart != null) {
            restart.updateScope(new ScopedAction(enabled, scope, contextHolder, layout, label, onEvent, changed));
        }
    }
}
