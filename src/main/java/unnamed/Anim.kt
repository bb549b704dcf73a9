package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TweenSpec

/** A tween of the state-layer alpha over [durationMillis], without delay. */
class Anim(durationMillis: Int, easing: Easing) : AnimationSpec<Float> by TweenSpec(durationMillis, 0, easing)
