/*
 * Packs several unrelated suspend actions into one callable class. The stateIndex given at
 * construction picks a branch in invoke, and the four captured slots are cast to whatever that
 * branch expects, so a slot's type is defined only per kind. If a slot holds the wrong type for
 * the chosen kind, the failure is a ClassCastException at the cast inside invoke, not at
 * construction.
 */
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand

/**
 * Suspend block whose behaviour is selected by [stateIndex]; the meaning of the
 * captured values [first] to [fourth] depends on that kind.
 */
@Suppress("UNCHECKED_CAST")
class CoroutineTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val stateIndex: Byte
) : suspend (Any?) -> Unit {

    /**
     * Leaves first null, for kinds that read only second to fourth.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, stateIndex: Byte) :
        this(null, second, third, fourth, stateIndex)

    /**
     * Builds kind 3: the ref holds the current gesture event, and the node supplies further
     * events.
     */
    constructor(eventRef: Ref.ObjectRef<Any?>, node: GestureNode) :
        this(null, null, eventRef, node, 3)

    override suspend fun invoke(arg: Any?) {
        when (stateIndex.toInt()) {
            0 -> {
                // The scoped block never completes normally.
                val block = LaunchedTask(arg, second, third, fourth, 0) as suspend CoroutineScope.() -> Nothing
                // coroutineScope returns only after the block and every coroutine it launches have
                // finished, so this call suspends for as long as that work runs.
                coroutineScope(block)
            }

            1 -> {
                val animated = second as Animatable<Any?, AnimationVector>
                // Skips the animation when first already equals the target, so repeated sends of
                // the same value start nothing and the listener is not called.
                if (first == animated.targetValue) {
                    return
                }
                // The spec and the listener are read from their states at call time, so the latest
                // values are used; the listener gets the value reached when animateTo returns.
                animated.animateTo(first, (third as MutableState<*>).value as AnimationSpec<Any?>)
                ((fourth as MutableState<*>).value as ((Any?) -> Unit)?)?.invoke(animated.value)
            }

            2 -> {
                val rect = third as Rect
                // The rectangle is copied into IntRect before capture, and the result is
                // converted back to a Rect for the consumer.
                val bounds = (first as ScrollCaptureHandler).capture(
                    second as ScrollCaptureSession,
                    IntRect(rect.left, rect.top, rect.right, rect.bottom)
                )
                (fourth as Consumer<Any?>).accept(bounds.toAndroidRect())
            }

            3 -> {
                val eventRef = third as Ref.ObjectRef<Any?>
                val onDelta = arg as (Any?) -> Unit
                // Starts from the event already in the ref. Each GestureDelta goes to onDelta and
                // other kinds are skipped, then the ref is refilled from the node's channel, so
                // after a stop or cancel the ref still holds that final event for the caller.
                while (true) {
                    val event = eventRef.element
                    if (event is GestureStopped || event is GestureCancelled) {
                        break
                    }
                    (event as? GestureDelta)?.let(onDelta)
                    eventRef.element = (fourth as GestureNode).eventChannel?.receive()
                }
            }

            4 -> {
                (second as CoroutineTask)(
                    DragScopeAdapter(arg as DragScope, third as DragGestureNode, fourth as Orientation)
                )
            }

            5 -> {
                val onStop = (second as DragGestureNode).stopHandler
                val velocity = (third as GestureStopped).velocity * 1.0f
                // Only the velocity component along the drag axis reaches the stop handler; for
                // example, a velocity of (3, 8) gives 8 when vertical and 3 when horizontal.
                val amount = if (fourth as Orientation == Orientation.Vertical) velocity.y else velocity.x
                onStop(arg as CoroutineScope, amount)
            }

            6 -> {
                val vm = second as MainViewModel
                try {
                    (fourth as MutableState<Any?>).value = vm.loadElement(third as String)
                } catch (e: Exception) {
                    // A load failure is routed to the view model and leaves the state unchanged.
                    vm.handleError(e)
                }
            }

            7 -> {
                val vm = first as MainViewModel
                try {
                    vm.updateCable(
                        second as String,
                        ((fourth as MutableState<*>).value as String).trim()
                    )
                } catch (e: Exception) {
                    vm.handleError(e)
                    // Returning here keeps the completion callback from running after a failed
                    // update.
                    return
                }
                try {
                    (third as () -> Unit)()
                } catch (e: Exception) {
                    vm.handleError(e)
                }
            }

            8 -> {
                val shared = third as MutableStateFlow<Any?>
                // Ordinals follow SharingCommand: START collects the upstream into the state flow,
                // STOP does nothing, and STOP_AND_RESET_REPLAY_CACHE writes fourth back as the
                // value.
                when ((arg as SharingCommand).ordinal) {
                    0 -> (second as Flow<Any?>).collect(shared)
                    1 -> {}
                    2 -> {
                        val initial = fourth as Float?
                        if ((initial as Any?) === NO_VALUE) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        shared.value = initial
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val runner = second as Recomposer
                val holder = (first as Ref.ObjectRef<Any?>).element as MutableState<Any?>?
                if (holder != null) {
                    holder.value = runner.currentState
                }
                // The observer is removed in finally, so it is detached whether recomposition ends
                // normally, fails or is cancelled.
                try {
                    runner.runRecomposeAndApplyChanges()
                } finally {
                    (third as LifecycleOwner).lifecycle.removeObserver(fourth as LifecycleObserver)
                }
            }
        }
    }
}

/** Marks a shared flow that has no initial value to reset to. */
val NO_VALUE = Any()
