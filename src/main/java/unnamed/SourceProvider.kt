package unnamed

interface SourceProvider {
    val session: SessionWrapper

    fun getCursor(): CursorWrapper
}
