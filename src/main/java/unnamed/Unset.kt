package unnamed

/** The "no value yet" mark of FlowCollectorWrapper's distinct-values mode. */
object Unset
