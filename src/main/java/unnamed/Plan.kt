package unnamed

data class Plan(
    val id: Int,
    val name: String,
    val revision: String?,
    val pages: Int,
    val widthPt: Double,
    val heightPt: Double,
    val active: Boolean,
    val sizes: List<List<Double>>?,
)
