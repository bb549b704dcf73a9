package unnamed

import java.nio.ByteBuffer

/** A flatbuffers table at [position] of [buffer]. */
class MetadataTable(val buffer: ByteBuffer?, val position: Int) {
    /** The offset of a field from the table's vtable, or 0 when the table does not hold it. */
    fun fieldOffset(vtableOffset: Int): Int {
        val bytes = buffer ?: return 0
        val vtable = position - bytes.getInt(position)
        return if (vtableOffset < bytes.getShort(vtable)) bytes.getShort(vtable + vtableOffset).toInt() else 0
    }
}
