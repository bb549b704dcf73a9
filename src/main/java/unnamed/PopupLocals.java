package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** The Boolean composition local that ContentLambda provides as true around popup content (false outside). */
final class PopupLocals {
    static final ProvidableCompositionLocal LocalIsInPopupLayout = CompositionLocalKt.staticCompositionLocalOf(() -> false);
}
