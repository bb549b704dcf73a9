package unnamed

/** A drag step; [delta] is the packed Offset. */
class GestureDelta(val delta: Long)
