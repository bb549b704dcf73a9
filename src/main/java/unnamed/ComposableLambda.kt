package unnamed

abstract class ComposableLambda(@JvmField val kind: Byte)
