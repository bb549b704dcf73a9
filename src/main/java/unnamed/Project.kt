package unnamed

data class Project(val id: Int)
