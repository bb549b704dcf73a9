package unnamed

/** A shared key object told apart by its code, such as AbstractTypography's code 14. */
class TypeKey(@JvmField val kind: Byte)
