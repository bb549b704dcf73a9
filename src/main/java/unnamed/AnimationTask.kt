/*
 * Wraps Animatable.animateTo as a suspend lambda that a coroutine launch can take. Invoking it
 * suspends until the animation reaches its target or its coroutine is cancelled.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/** A launched animation: a state layer's alpha to a target or back to 0, or an offset springing to a new position. */
@Suppress("UNCHECKED_CAST")
class AnimationTask private constructor(
    private val animatable: Animatable<Any, *>,
    private val target: Any,
    private val spec: AnimationSpec<*>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Needs info.alpha to be set already, since it is lateinit; completion is not kept.
     */
    constructor(info: Info, target: Float, spec: AnimationSpec<Float>, completion: Any?) :
        this(info.alpha as Animatable<Any, *>, target, spec)

    /**
     * Delegates with target 0f, so kind is unused.
     */
    constructor(info: Info, spec: AnimationSpec<Float>, completion: Any?, kind: Int) : this(info, 0f, spec, completion)

    /**
     * The spring settles once it is within 0.01 of the target on each axis.
     */
    constructor(animatable: Animatable<Offset, AnimationVector2D>, packed: Long, completion: Any?, kind: Int) :
        this(animatable as Animatable<Any, *>, Offset(packed), spring(visibilityThreshold = Offset(0.01f, 0.01f)))

    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(target, spec as AnimationSpec<Any>)
    }
}
