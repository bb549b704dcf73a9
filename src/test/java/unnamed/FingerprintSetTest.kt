/*
 * Checks that FingerprintSet holds eight digests, contains a listed digest and not an unlisted
 * one.
 */
package unnamed

import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FingerprintSetTest {
    @Test
    fun holdsTheEightDigests() {
        assertEquals(8, FingerprintSet.fingerprints.size)
        assertTrue(FingerprintSet.fingerprints.contains("5c0660a2b164910d8ff589c18e14552e9e0ec237dcefe2cb736d41a4811f81a0".decodeHex()))
        assertFalse(FingerprintSet.fingerprints.contains("00".repeat(32).decodeHex()))
    }
}
