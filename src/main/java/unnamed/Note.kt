package unnamed

data class Note(
    val id: Int,
    val text: String,
    val photo: String?,
    val kind: String,
    val stamped: String?,
    val authorName: String?,
    val authorId: Int?,
)
