package unnamed

import kotlinx.coroutines.channels.Channel

/** A node that receives drag events through [eventChannel]. */
open class GestureNode {
    /**
     * Null until a channel is set; no event can be sent before then.
     */
    var eventChannel: Channel<Any?>? = null
}
