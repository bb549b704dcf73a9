package unnamed

class ObjectDataHolder(val capacity: Int)
