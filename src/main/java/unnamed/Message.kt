package unnamed

/** A layout node as the pass sets see it; [owner] is its lookahead root, if any. */
class Message {
    var owner: Message? = null
}
