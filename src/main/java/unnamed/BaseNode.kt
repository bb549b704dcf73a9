package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * A coroutine whose completion is handed on to a caller (≙ kotlinx.coroutines' scope coroutine): a
 * completion from elsewhere (a child finishing) goes to [dispatchValue], the coroutine's own resume to
 * [forwardValue]. Both receive the result value, or a [Failed] state when the job failed or was cancelled.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class BaseNode(context: CoroutineContext, initParentJob: Boolean) :
    AbstractCoroutine<Any?>(context, initParentJob, true) {

    abstract fun isTerminal(): Boolean

    abstract fun dispatchValue(state: Any?)

    abstract fun forwardValue(state: Any?)

    override val isScopedCoroutine: Boolean
        get() = isTerminal()

    /**
     * Both paths wrap the state the same way, so receivers handle a single shape.
     */
    override fun afterCompletion(state: Any?) = dispatchValue(outcome(state))

    override fun afterResume(state: Any?) = forwardValue(outcome(state))

    /**
     * A completion cause, from failure or cancellation, takes precedence over the state, so a
     * failed job never passes on a plain value.
     */
    private fun outcome(state: Any?): Any? = completionCause?.let { Failed(it) } ?: state

    /** The state of a job that completed with [cause]; [ResultUtils.toResult] turns it into a failure. */
    class Failed(@JvmField val cause: Throwable)
}
