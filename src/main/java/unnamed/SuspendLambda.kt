package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the hand-written coroutine bodies (the stdlib's own SuspendLambda is internal): each resume
 * runs [invokeSuspend] and hands its outcome on to the completion, unless the body suspended again.
 */
abstract class SuspendLambda(val arity: Int, private val completion: Continuation<*>?) : Continuation<Any?> {
    constructor(completion: Continuation<*>?) : this(-1, completion)

    override val context: CoroutineContext
        get() = completion!!.context

    open fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        if (outcome.getOrNull() === COROUTINE_SUSPENDED) return
        (completion as Continuation<Any?>).resumeWith(outcome)
    }
}
