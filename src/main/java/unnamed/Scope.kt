package unnamed

interface Scope {
    fun data(): DataResult
}
