package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** A ripple's state layer: the alpha animated towards the [current] hover, focus or drag among [interactions]. */
class Info {
    var flag = false
    var provider: Any? = null
    /**
     * Must be set before anything reads or animates it, or the access throws.
     */
    lateinit var alpha: Animatable<Float, AnimationVector1D>
    var interactions: Any? = null
    var current: Any? = null
}
