package unnamed

import kotlinx.serialization.json.JsonElement

data class Step(
    val id: Int,
    val name: String,
    val group: String,
    @JvmField val fields: List<StepField>,
    val status: String,
    val values: Map<String, JsonElement>,
    val changed: String?,
    val own: Boolean,
) {
    /** A step with fields gets its status from how many of them are filled. */
    val isItemBased: Boolean
        get() = fields.isNotEmpty()
}
