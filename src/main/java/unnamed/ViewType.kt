package unnamed

/**
 * Each constant carries its string key; MONTAGE is the only constant.
 */
enum class ViewType(val key: String) { MONTAGE("montage") }
