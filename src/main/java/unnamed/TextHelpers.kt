package unnamed

object TextHelpers {
    /** Appends [value] in double quotes, with line breaks and quotes percent-encoded as form-data names need. */
    @JvmStatic
    fun appendQuoted(target: StringBuilder, value: String) {
        target.append('"')
        for (c in value) {
            when (c) {
                '\n' -> target.append("%0A")
                '\r' -> target.append("%0D")
                '"' -> target.append("%22")
                else -> target.append(c)
            }
        }
        target.append('"')
    }
}
