package unnamed

/** The nodes waiting for one kind of layout pass. */
class NodeSet(val kind: Byte) {
    val entries: MutableSet<Message> = LinkedHashSet()

    fun add(node: Message) {
        entries.add(node)
    }
}
