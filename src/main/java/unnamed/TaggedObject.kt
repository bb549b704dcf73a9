package unnamed

/** A lock object. */
class TaggedObject(val tag: Byte)
