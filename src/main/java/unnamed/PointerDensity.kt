package unnamed

import kotlin.math.roundToInt

/**
 * The unit conversions of a pointer-input node, on the compose unit types in packed form: Dp and px
 * as Float, sizes as two floats (width in the upper half), sp as a TextUnit (type in the upper half).
 */
interface PointerDensity {
    fun getDensity(): Float
    fun fontScale(): Float
    fun toPx(dp: Float): Float = dp * getDensity()
    fun toDp(px: Float): Float = px / getDensity()
    fun roundToPx(dp: Float): Int = toPx(dp).let { if (it.isInfinite()) Int.MAX_VALUE else it.roundToInt() }
    fun toIntPx(value: Long): Int = spToPx(value).roundToInt()
    fun toPxFromPacked(packed: Long): Long = pack(toPx(upper(packed)), toPx(lower(packed)))
    fun toSp(px: Float): Long = dpToSp(toDp(px))
    fun spToPx(value: Long): Float = toPx(spToDp(value))
    fun spToDp(value: Long): Float = lower(value) * fontScale()
    fun dpToSp(dp: Float): Long = 0x1_0000_0000L or ((dp / fontScale()).toRawBits().toLong() and 0xffff_ffffL)
    fun toDp(px: Int): Float = px / getDensity()
    fun toDpSize(size: Long): Long = pack(toDp(upper(size)), toDp(lower(size)))

    private fun upper(packed: Long) = Float.fromBits((packed shr 32).toInt())
    private fun lower(packed: Long) = Float.fromBits(packed.toInt())
    private fun pack(upper: Float, lower: Float) = (upper.toRawBits().toLong() shl 32) or (lower.toRawBits().toLong() and 0xffff_ffffL)
}
