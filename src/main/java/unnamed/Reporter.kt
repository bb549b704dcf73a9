package unnamed

/** Receives the profile installer's diagnostics and its result. */
interface Reporter {
    fun logDiagnostic()

    fun logResult(resultCode: Int, data: Any?)
}
