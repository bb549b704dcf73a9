package unnamed

/** Holds the stored [block] for the caller of a switch action. */
class ValueAction(val block: Function1<*, *>)
