package unnamed

data class Stage(val name: String, val id: Int)
