package unnamed

class ScopeState(val initial: Any?) {
    var value: Any? = initial
}
