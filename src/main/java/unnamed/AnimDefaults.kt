package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing

object AnimDefaults {
    /** The state layer's quick fade, used where no longer one is set. */
    val spec: AnimationSpec<Float> = Anim(15, LinearEasing)
}
