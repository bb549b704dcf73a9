package unnamed

/** Runs a snapshot factory; GlobalLock.runLocked runs it under the global lock. */
class LockedBlock(private val factory: () -> Any?, val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = factory()
}
