package unnamed

/** A switch action that hands on to the stored [block]. */
class ValueAction(val block: Function1<*, *>)
