package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec

/**
 * One shared spec, so every fallback fade uses the same 15 ms linear tween.
 */
object AnimDefaults {
    /** The state layer's quick fade, used where no longer one is set. */
    val spec: AnimationSpec<Float> = TweenSpec(15, 0, LinearEasing)
}
