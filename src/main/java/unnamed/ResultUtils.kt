package unnamed

/**
 * Turns the completion states that [BaseNode] hands on into the Result a continuation resumes with.
 */
object ResultUtils {
    @JvmStatic
    @JvmName("toResult")
    fun toResult(state: Any?): Result<Any?> =
        if (state is BaseNode.Failed) Result.failure(state.cause) else Result.success(state)
}
