package unnamed

/** The key of a NodeKey element; elements and nodes compare it by identity. */
interface NodeIdentity
