package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A single collector whose behaviour comes from mode. The types of state and delegate depend on
 * that mode.
 */
class FlowCollectorWrapper : FlowCollector<Any?> {
    val mode: Byte
    val delegate: Any?
    val state: Any?

    constructor(source: DistinctFlow, previous: ValueRef, collector: FlowCollector<Any?>) {
        mode = 0
        state = previous
        delegate = collector
    }

    constructor(delegate: Any?, state: Any?, mode: Byte) {
        this.mode = mode
        this.delegate = delegate
        this.state = state
    }

    /**
     * Same fields as the constructor above, with the state and delegate arguments in the other
     * order.
     */
    constructor(state: Any?, delegate: Any?, mode: Byte, swapped: Boolean) {
        this.mode = mode
        this.state = state
        this.delegate = delegate
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                val dedupe = state as ValueRef
                // Unset means no value seen yet, so the first value always passes. Later values
                // equal to the last one are dropped.
                if (dedupe.value !== Unset && dedupe.value == value) {
                    return Unit
                }
                dedupe.value = value
                return (delegate as FlowCollector<Any?>).emit(value)
            }

            1 -> {
                // The first value the predicate accepts is stored, and collection ends by throwing
                // StopCollection.
                val emitted = (delegate as suspend (Any?) -> Boolean)(value)
                if (emitted) {
                    (state as ValueRef).value = value
                    throw StopCollection(this)
                }
                return Unit
            }

            2 -> {
                // Holds the AddItems still active. A RemoveItem drops its matching AddItem, and
                // delegate is true while any remain.
                val list = state as ArrayList<Any?>
                val item = value as Interaction
                if (item is AddItem) {
                    list.add(item)
                } else if (item is RemoveItem) {
                    list.remove(item.item)
                }
                (delegate as MutableValue<Boolean>).setValue(list.isNotEmpty())
                return Unit
            }

            3 -> {
                val counters = state as OffsetTracker
                var current = value as Interaction
                if (current is TempItem) {
                    // The position is shifted by counters.offset. The shifted copy is kept under
                    // the original item so that a later removal refers to that same copy.
                    val item = TempItem(current.position.diff(counters.offset))
                    counters.items[current] = item
                    current = item
                } else if (current is TempRemove) {
                    val removed = counters.items.remove(current.item)
                    // A removal of an unknown item is emitted unchanged.
                    if (removed != null) {
                        current = TempRemove(removed as TempItem)
                    }
                } else if (current is TempRemove2) {
                    val removed = counters.items.remove(current.item)
                    if (removed != null) {
                        current = TempRemove2(removed as TempItem)
                    }
                }
                return (delegate as FlowCollector<Any?>).emit(current)
            }

            4 -> {
                val item = value as Interaction
                val controller = state as Controller
                // A DirectItem is handled at once when the controller is ready and queued in
                // pending otherwise.
                if (item is DirectItem) {
                    if (controller.ready) {
                        controller.handleInteraction(item)
                    } else {
                        controller.pending.add(item)
                    }
                    return Unit
                }

                val scope = delegate as CoroutineScope
                var animation = controller.info
                if (animation == null) {
                    animation = Info().also {
                        it.flag = controller.flag
                        it.provider = controller.provider
                        it.alpha = floatState(0.0f)
                        it.interactions = ArrayList<Any?>()
                        invalidateDraw(controller)
                        controller.info = it
                    }
                }

                val sequence = animation.interactions as ArrayList<Any?>
                if (item is EnterItem) {
                    sequence.add(item)
                } else if (item is ExitItem) {
                    sequence.remove(item.item)
                } else if (item is AddItem) {
                    sequence.add(item)
                } else if (item is RemoveItem) {
                    sequence.remove(item.item)
                } else if (item is StartItem) {
                    sequence.add(item)
                } else if (item is StopItem) {
                    sequence.remove(item.item)
                } else if (item is CancelItem) {
                    sequence.remove(item.item)
                } else {
                    // Other interaction types leave the sequence and the animation untouched.
                    return Unit
                }

                // The most recently added interaction still active is the target. No animation
                // starts when the target is unchanged.
                val next = sequence.lastOrNull() as Interaction?
                if (animation.current as Interaction? == next) {
                    return Unit
                }

                if (next != null) {
                    (animation.provider as Provider).get()
                    val progress = when {
                        next is EnterItem -> 0.08f
                        next is AddItem -> 0.1f
                        next is StartItem -> 0.16f
                        else -> 0.0f
                    }
                    val easing = when {
                        next is EnterItem -> AnimDefaults.spec
                        next is AddItem -> Anim(45, Easings.standard)
                        next is StartItem -> Anim(45, Easings.standard)
                        else -> AnimDefaults.spec
                    }
                    Launcher.launch(scope, null, AnimationTask(animation, progress, easing, null), 3)
                } else {
                    val previous = animation.current as Interaction?
                    val easing = if (previous !is EnterItem && previous !is AddItem && previous is StartItem) {
                        Anim(150, Easings.standard)
                    } else {
                        AnimDefaults.spec
                    }
                    Launcher.launch(scope, null, SwitchedLambda(animation, easing, null, 21), 3)
                }

                // Recorded after launching, so the next emission compares against the new target.
                animation.current = next
                return Unit
            }

            5 -> {
                val offset = value as TimeValue
                val packed = offset.packed
                val animatable = state as StateHolder
                // 9205357640488583168L is the packed "unspecified" value; only a changed y component is animated
                if (((animatable.currentValue() as TimeValue).packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.currentValue() as TimeValue).packed and 0xffff_ffffL).toInt()) !=
                    Float.fromBits((packed and 0xffff_ffffL).toInt())
                ) {
                    Launcher.launch(delegate as CoroutineScope, null, SwitchedTask(animatable, packed, null, 4), 3)
                } else {
                    // Also snaps when either value is unspecified, so an unspecified value never
                    // starts an animation.
                    animatable.snapTo(offset)
                }
                return Unit
            }

            else -> {
                val counter = state as Counter
                val item = value as Interaction
                if (item is TempItem) {
                    counter.count++
                } else if (item is TempRemove2) {
                    counter.count--
                } else if (item is TempRemove) {
                    counter.count--
                }

                // Counts the TempItems still active, with either removal kind decrementing. The
                // holder is invalidated only when active flips. For example, going from 2 to 1
                // keeps active true and triggers nothing.
                val enabled = counter.count > 0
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
