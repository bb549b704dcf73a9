package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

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

    constructor(second: Any?, third: Any?, fourth: Any?, stateIndex: Byte) :
        this(null, second, third, fourth, stateIndex)

    constructor(eventRef: ValueRef, node: GestureNode) :
        this(null, null, eventRef, node, 3)

    override suspend fun invoke(arg: Any?) {
        // Each branch reads only the captured fields its constructor filled; a mismatched kind
        // fails with a ClassCastException.
        when (stateIndex.toInt()) {
            0 -> {
                // The scoped block never completes normally.
                val block = LaunchedTask(arg, second, third, fourth, 0) as suspend CoroutineScope.() -> Nothing
                coroutineScope(block)
            }

            1 -> {
                val animated = second as AnimatedValue
                // Already at the requested target, so neither the animation nor the listener runs.
                if (first == animated.targetValue) {
                    return
                }
                // The spec and listener are read from their holders when the branch runs, so later
                // changes to them apply to the next animation.
                animated.animateTo(first, (third as MutableValue<*>).value as TransitionSpec)
                ((fourth as MutableValue<*>).value as ((Any?) -> Unit)?)?.invoke(animated.value)
            }

            2 -> {
                val rect = third as Rect
                // The rectangle is copied into IntBounds before capture, and the result is
                // converted back to a Rect for the consumer.
                val bounds = (first as ScrollCaptureHandler).capture(
                    second as ScrollCaptureSession,
                    IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                )
                (fourth as Consumer<Any?>).accept(bounds.toRect())
            }

            3 -> {
                val eventRef = third as ValueRef
                val onDelta = arg as (Any?) -> Unit
                // The first event comes from the reference as it was set before this block
                // started; later ones are received from the node's channel.
                while (true) {
                    val event = eventRef.element
                    // Stop and cancel both end the loop before any further receive, so no event
                    // after them is consumed.
                    if (event is GestureStopped || event is GestureCancelled) {
                        break
                    }
                    (event as? GestureDelta)?.let(onDelta)
                    // With no channel the reference becomes null, which is neither a delta nor a
                    // stop, so the loop keeps trying to receive.
                    eventRef.element = (fourth as GestureNode).eventChannel?.receive()
                }
            }

            4 -> {
                (second as CoroutineTask)(
                    DragScopeAdapter(arg as DragReceiver, third as DragGestureNode, fourth as Axis)
                )
            }

            5 -> {
                val onStop = (second as DragGestureNode).stopHandler
                val velocity = scaleVelocity(1.0f, (third as GestureStopped).velocity)
                // Only the component along the drag axis is passed on; horizontal covers every
                // non-vertical axis.
                val amount = if (fourth as Axis == Axis.Vertical) velocityY(velocity) else velocityX(velocity)
                onStop(arg as CoroutineScope, amount)
            }

            6 -> {
                val vm = second as MainViewModel
                try {
                    (fourth as MutableValue<Any?>).value = vm.loadElement(third as String)
                } catch (e: Exception) {
                    vm.handleError(e)
                }
            }

            7 -> {
                val vm = first as MainViewModel
                try {
                    vm.updateCable(
                        second as String,
                        ((fourth as MutableValue<*>).value as String).trim()
                    )
                } catch (e: Exception) {
                    vm.handleError(e)
                    // The callback runs only after a successful update; a failure is reported once
                    // and the callback is skipped.
                    return
                }
                try {
                    (third as () -> Unit)()
                } catch (e: Exception) {
                    vm.handleError(e)
                }
            }

            8 -> {
                val shared = third as SharedState
                when ((arg as ShareCommand).ordinal) {
                    0 -> (second as SourceFlow).collect(shared)
                    1 -> {}
                    2 -> {
                        val initial = fourth as Float?
                        if ((initial as Any?) === NO_VALUE) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        shared.updateState(null, initial)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val runner = second as CompositionRunner
                val holder = (first as ValueRef).element as StateHolder?
                if (holder != null) {
                    // The holder is filled before the runner starts, so readers see the current
                    // state from the beginning.
                    holder.value = wrapState(runner.state)
                }
                try {
                    withContext(
                        runner.context,
                        LaunchedTask(runner, RunnerBlock(runner), clockOf(coroutineContext), 3)
                    )
                } finally {
                    (third as LifecycleSource).lifecycle().removeObserver(fourth as LifecycleListener)
                }
            }
        }
    }
}
