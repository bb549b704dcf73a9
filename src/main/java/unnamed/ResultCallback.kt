package unnamed

import kotlin.jvm.internal.Ref

/** Runs [block] and keeps its result in [ref] (ResultResolver reads it after the observed run). */
class ResultCallback(private val ref: Ref.ObjectRef<Any?>, private val block: () -> Any?, val kind: Byte) : () -> Unit {
    override fun invoke() {
        ref.element = block()
    }
}
