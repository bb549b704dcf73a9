/*
 * Holds one element's fields; both km values may be null.
 */
package unnamed

data class ElementDetails(
    val code: String,
    val type: String,
    val km: String?,
    val km2: String?,
    val cable: String,
    val notes: List<Note>,
    val steps: List<Step>,
)
