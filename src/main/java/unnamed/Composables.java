package unnamed;

import androidx.compose.runtime.Composer;

/** Composer.Empty: what rememberedValue returns while no value is remembered yet. */
final class Composables {
    static final Object empty = Composer.Companion.getEmpty();
}
