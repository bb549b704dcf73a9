package unnamed

data class SectionItem(
    val id: Int,
    val label: String,
    val description: String,
    val exists: Boolean,
    val type: String,
    val km: String,
    val cable: String,
)
