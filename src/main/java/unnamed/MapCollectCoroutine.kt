/*
 * Bundles three suspend actions that run in a coroutine scope, chosen by the constructor used:
 * turning a channel of target values into animations, sending a progress update, and adding a
 * note. The two view-model kinds follow the same pattern: call the model, report any exception
 * through handleError and stop, then run the completion callback, reporting its failure too.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement

/**
 * Suspend block whose behaviour is selected by [stateIndex]; the meaning of the
 * captured values [first] to [sixth] depends on which constructor was used.
 */
@Suppress("UNCHECKED_CAST")
class MapCollectCoroutine private constructor(
    val stateIndex: Byte,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?
) : suspend (CoroutineScope) -> Unit {

    constructor(
        viewModel: MainViewModel,
        element: String,
        step: Step,
        status: String,
        values: Map<*, *>,
        onDone: () -> Unit
    ) : this(1, viewModel, element, step, status, values, onDone)

    /**
     * Arguments are stored out of order, with isProblem in fourth, text in fifth and photo in
     * sixth, and the last branch relies on that order.
     */
    constructor(
        viewModel: MainViewModel,
        element: String,
        onDone: () -> Unit,
        text: MutableState<*>,
        photo: MutableState<*>,
        isProblem: MutableState<*>
    ) : this(2, viewModel, element, onDone, isProblem, text, photo)

    /**
     * Kind 0 leaves first and second null; the animation objects sit in fourth to sixth so they
     * can be passed on together as a kind 1 CoroutineTask.
     */
    constructor(
        channel: Channel<Any?>,
        animated: Animatable<Any?, AnimationVector>,
        spec: MutableState<*>,
        listener: MutableState<*>
    ) : this(0, null, null, channel, animated, spec, listener)

    override suspend fun invoke(scope: CoroutineScope) {
        when (stateIndex.toInt()) {
            0 -> {
                val channel = third as Channel<Any?>
                for (received in channel) {
                    // Skip to the most recent value if more are already queued.
                    val latest = channel.tryReceive().getOrNull() ?: received
                    // Each value starts its own coroutine in the given scope, and the loop does
                    // not wait for that animation to finish.
                    scope.launch(block = CoroutineTask(latest, fourth, fifth, sixth, 1))
                }
            }
            1 -> {
                val vm = first as MainViewModel
                try {
                    vm.updateProgress(
                        second as String,
                        third as Step,
                        fourth as String,
                        fifth as Map<String, JsonElement>
                    )
                } catch (e: Exception) {
                    vm.handleError(e)
                    // Returning here keeps onDone from running after a failed update.
                    return
                }
                try {
                    (sixth as () -> Unit)()
                } catch (e: Exception) {
                    vm.handleError(e)
                }
            }
            else -> {
                val vm = first as MainViewModel
                val text = fifth as MutableState<String>
                val photo = sixth as MutableState<String?>
                val isProblem = fourth as MutableState<Boolean>
                try {
                    vm.addNote(
                        second as String,
                        text.value.trim(),
                        photo.value,
                        isProblem.value
                    )
                } catch (e: Exception) {
                    vm.handleError(e)
                    return
                }
                try {
                    // Input fields are cleared only after the note is stored; the text is trimmed
                    // when sent, but the photo and the problem flag are sent as they are.
                    text.value = ""
                    isProblem.value = false
                    photo.value = null
                    (third as () -> Unit)()
                } catch (e: Exception) {
                    vm.handleError(e)
                }
            }
        }
    }
}
