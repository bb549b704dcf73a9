package unnamed

import androidx.compose.ui.layout.MeasureScope

object Combiners {
    /**
     * Evaluates each of [functions] at [value] in [scope] and keeps the largest result when [largest] is
     * true, the smallest otherwise; with no functions, [value] itself.
     */
    @JvmStatic
    fun combine(scope: MeasureScope, largest: Boolean, functions: Array<Function2<MeasureScope, Float, Float>>, value: Float): Float {
        // All functions run before one is chosen; a NaN from any of them makes the result NaN, as
        // maxOrNull and minOrNull pass it through.
        val results = functions.map { it(scope, value) }
        return (if (largest) results.maxOrNull() else results.minOrNull()) ?: value
    }
}
