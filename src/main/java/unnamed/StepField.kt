package unnamed

data class StepField(
    @JvmField val id: Int,
    val name: String,
    val kind: String,
    val unit: String?,
    val options: List<String>,
    val required: Boolean,
)
