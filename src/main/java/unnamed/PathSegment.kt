package unnamed

/** Base of the vector path segments; [type] tells the segment kinds apart (3 for VerticalTo). */
abstract class PathSegment(val type: Int)
