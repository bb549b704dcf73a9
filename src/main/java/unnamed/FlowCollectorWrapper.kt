/*
 * A single FlowCollector whose emit behavior is chosen by the mode byte fixed at construction,
 * with state and delegate cast to whatever that mode needs. Modes 0 and 1 filter values: one drops
 * consecutive duplicates before forwarding, the other stops collection at the first value a
 * predicate accepts. Modes 2, 3 and the default branch each keep a small record of interactions
 * that are still active. With it they set a Boolean state, rewrite press positions, or toggle a
 * Holder. Mode 4 drives an alpha animation from hover, focus and drag interactions, and mode 5
 * animates or snaps an offset Animatable.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction.Cancel as DragCancel
import androidx.compose.foundation.interaction.DragInteraction.Start as DragStart
import androidx.compose.foundation.interaction.DragInteraction.Stop as DragStop
import androidx.compose.foundation.interaction.FocusInteraction.Focus
import androidx.compose.foundation.interaction.FocusInteraction.Unfocus
import androidx.compose.foundation.interaction.HoverInteraction.Enter as HoverEnter
import androidx.compose.foundation.interaction.HoverInteraction.Exit as HoverExit
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.PressInteraction.Cancel as PressCancel
import androidx.compose.foundation.interaction.PressInteraction.Press
import androidx.compose.foundation.interaction.PressInteraction.Release
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.invalidateDraw
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorWrapper : FlowCollector<Any?> {
    val mode: Byte
    val delegate: Any?
    val state: Any?

    constructor(source: Flow<*>, previous: ObjectRef<Any?>, collector: FlowCollector<Any?>) {
        mode = 0
        state = previous
        delegate = collector
    }

    /**
     * This constructor and the next store the same three fields and differ only in parameter
     * order. The swapped flag is not read.
     */
    constructor(delegate: Any?, state: Any?, mode: Byte) {
        this.mode = mode
        this.delegate = delegate
        this.state = state
    }

    constructor(state: Any?, delegate: Any?, mode: Byte, swapped: Boolean) {
        this.mode = mode
        this.state = state
        this.delegate = delegate
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                val dedupe = state as ObjectRef<Any?>
                // Unset marks that nothing has passed yet, so the first value is always forwarded.
                // A later value equal to the previous one is dropped. For example, 1, 1, 2, 1
                // forwards 1, 2, 1.
                if (dedupe.element !== Unset && dedupe.element == value) {
                    return Unit
                }
                dedupe.element = value
                return (delegate as FlowCollector<Any?>).emit(value)
            }

            1 -> {
                // In this mode delegate is a suspending predicate.
                val accepted = (delegate as suspend (Any?) -> Boolean)(value)
                if (accepted) {
                    (state as ObjectRef<Any?>).element = value
                    // Throwing from inside emit ends collection of the upstream flow, and the
                    // accepted value stays in state for the caller.
                    throw StopCollection(this)
                }
                return Unit
            }

            2 -> {
                // Holds the focuses still active. An Unfocus drops its matching Focus, and
                // delegate is true while any remain.
                val list = state as ArrayList<Any?>
                val item = value as Interaction
                if (item is Focus) {
                    list.add(item)
                } else if (item is Unfocus) {
                    // The Focus is removed by equality. An Unfocus with no recorded Focus leaves
                    // the list unchanged, but the state is still reassigned.
                    list.remove(item.focus)
                }
                (delegate as MutableState<Boolean>).value = list.isNotEmpty()
                return Unit
            }

            3 -> {
                val tracker = state as OffsetTracker
                var current = value as Interaction
                if (current is Press) {
                    // The position is shifted by tracker.offset. The shifted copy is kept under
                    // the original item so that a later removal refers to that same copy.
                    val item = Press(current.pressPosition.minus(tracker.offset))
                    tracker.items[current] = item
                    current = item
                } else if (current is Release) {
                    // A Release or Cancel whose press was never recorded is forwarded unchanged.
                    val removed = tracker.items.remove(current.press)
                    if (removed != null) {
                        current = Release(removed)
                    }
                } else if (current is PressCancel) {
                    val removed = tracker.items.remove(current.press)
                    if (removed != null) {
                        current = PressCancel(removed)
                    }
                }
                // Every interaction is forwarded, whether it was rewritten or not.
                return (delegate as FlowCollector<Any?>).emit(current)
            }

            4 -> {
                val item = value as Interaction
                val controller = state as Controller
                // A PressInteraction is handled at once when the controller is ready and queued in
                // pending otherwise.
                if (item is PressInteraction) {
                    if (controller.ready) {
                        controller.handleInteraction(item)
                    } else {
                        // Queued presses are not drained here.
                        controller.pending.add(item)
                    }
                    return Unit
                }

                val scope = delegate as CoroutineScope
                var animation = controller.info
                // Info is created on the first non-press interaction, even one that later returns
                // early. It copies flag and provider, starts alpha at 0, and invalidates draw
                // before being stored on the controller.
                if (animation == null) {
                    animation = Info().also {
                        it.flag = controller.flag
                        it.provider = controller.provider
                        it.alpha = Animatable(0.0f)
                        it.interactions = ArrayList<Any?>()
                        controller.invalidateDraw()
                        controller.info = it
                    }
                }

                val sequence = animation.interactions as ArrayList<Any?>
                if (item is HoverEnter) {
                    sequence.add(item)
                } else if (item is HoverExit) {
                    sequence.remove(item.enter)
                } else if (item is Focus) {
                    sequence.add(item)
                } else if (item is Unfocus) {
                    sequence.remove(item.focus)
                } else if (item is DragStart) {
                    sequence.add(item)
                } else if (item is DragStop) {
                    sequence.remove(item.start)
                } else if (item is DragCancel) {
                    sequence.remove(item.start)
                } else {
                    return Unit
                }

                // The most recent interaction still active wins. HoverEnter then Focus leaves
                // [hover, focus], giving target 0.1. A following Unfocus leaves [hover], giving
                // 0.08 with AnimDefaults.spec.
                val next = sequence.lastOrNull() as Interaction?
                if (animation.current as Interaction? == next) {
                    return Unit
                }

                if (next != null) {
                    (animation.provider as () -> Any?).invoke()
                    val targetAlpha = when {
                        next is HoverEnter -> 0.08f
                        next is Focus -> 0.1f
                        next is DragStart -> 0.16f
                        else -> 0.0f
                    }
                    val spec = when {
                        next is HoverEnter -> AnimDefaults.spec
                        next is Focus -> TweenSpec(45, 0, LinearEasing)
                        next is DragStart -> TweenSpec(45, 0, LinearEasing)
                        else -> AnimDefaults.spec
                    }
                    Launcher.launch(scope, null, AnimationTask(animation, targetAlpha, spec, null), 3)
                } else {
                    // When no interaction remains, the exit spec depends on what was shown. A
                    // previous DragStart uses a 150 ms linear tween, and anything else uses
                    // AnimDefaults.spec.
                    val previous = animation.current as Interaction?
                    val spec = if (previous !is HoverEnter && previous !is Focus && previous is DragStart) {
                        TweenSpec(150, 0, LinearEasing)
                    } else {
                        AnimDefaults.spec
                    }
                    Launcher.launch(scope, null, AnimationTask(animation, spec, null, 21), 3)
                }

                // current is updated after the launch, so the next emission compares against this
                // interaction.
                animation.current = next
                return Unit
            }

            5 -> {
                val offset = value as Offset
                val packed = offset.packedValue
                val animatable = state as Animatable<Offset, AnimationVector2D>
                // Offset.Unspecified.packedValue is the packed "unspecified" value; only a changed y component is animated
                if ((animatable.value.packedValue and 0x7fffffff7fffffffL) != Offset.Unspecified.packedValue &&
                    (packed and 0x7fffffff7fffffffL) != Offset.Unspecified.packedValue &&
                    Float.fromBits((animatable.value.packedValue and 0xffff_ffffL).toInt()) !=
                    Float.fromBits((packed and 0xffff_ffffL).toInt())
                ) {
                    // The animation runs in the delegate scope without blocking emit, while snapTo
                    // runs inline. Starting at (0, 10), a new value (5, 10) has the same y and
                    // snaps, whereas (0, 20) animates.
                    Launcher.launch(delegate as CoroutineScope, null, AnimationTask(animatable, packed, null, 4), 3)
                } else {
                    animatable.snapTo(offset)
                }
                return Unit
            }

            else -> {
                // This branch handles every mode byte other than 0 through 5.
                val counter = state as IntRef
                val item = value as Interaction
                // Interactions other than these three leave the count alone, but the active check
                // below still runs.
                if (item is Press) {
                    counter.element++
                } else if (item is PressCancel) {
                    counter.element--
                } else if (item is Release) {
                    counter.element--
                }

                // Counts the presses still active, with either removal kind decrementing. The
                // holder is invalidated only when active flips. For example, going from 2 to 1
                // keeps active true and triggers nothing.
                val enabled = counter.element > 0
                val target = delegate as Holder
                if (target.active != enabled) {
                    target.active = enabled
                    Invalidate.invalidate(target)
                }
                return Unit
            }
        }
    }
}
