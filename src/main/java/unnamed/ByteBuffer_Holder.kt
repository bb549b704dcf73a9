package unnamed

class ByteBuffer_Holder(val kind: Byte)
