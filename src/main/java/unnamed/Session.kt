package unnamed

data class Session(val kind: String)
