/*
 * Tests ProfileTypefaceHelper's static parsers for TLS versions and protocol names, and its
 * typeface lookups by family, weight and style. It also tests instances built from a byte that
 * decides what logResult and logDiagnostic log and what toString returns. Runs under Robolectric
 * with native graphics, so real Typeface objects are created and ShadowLog captures the log calls.
 */
package unnamed

import android.graphics.Typeface
import android.util.Log
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import java.io.IOException
import okhttp3.Protocol
import okhttp3.TlsVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProfileTypefaceHelperTest {
    @Test
    fun parsesTlsVersionsAndProtocols() {
        assertEquals(TlsVersion.TLS_1_2, ProfileTypefaceHelper.parseTlsVersion("TLSv1.2"))
        assertEquals(Protocol.HTTP_2, ProfileTypefaceHelper.parseProtocol("h2"))
        // An h3 name with a suffix still maps to HTTP_3.
        assertEquals(Protocol.HTTP_3, ProfileTypefaceHelper.parseProtocol("h3-29"))
        // Unknown names fail differently: a TLS version throws IllegalArgumentException, while a
        // protocol throws IOException.
        assertTrue(runCatching { ProfileTypefaceHelper.parseTlsVersion("TLSv9") }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { ProfileTypefaceHelper.parseProtocol("gopher") }.exceptionOrNull() is IOException)
    }

    @Test
    fun resolvesTypefacesByWeightAndStyle() {
        // A null family with normal weight and style 0 returns Typeface.DEFAULT itself, and serif
        // with bold weight and style 1 comes back BOLD_ITALIC.
        assertSame(Typeface.DEFAULT, ProfileTypefaceHelper.createTypefaceFromStyle(null, FontWeight.Normal, 0))
        assertEquals(Typeface.BOLD_ITALIC, ProfileTypefaceHelper.createTypefaceFromStyle("serif", FontWeight.Bold, 1).style)
        assertSame(Typeface.DEFAULT_BOLD, ProfileTypefaceHelper.createTypeface(null, FontWeight.Bold, 0))
        // With byte 0, Black weight and style 1 resolve to a bold italic typeface. With byte 1,
        // normal weight resolves to weight 400.
        val resolved = ProfileTypefaceHelper(0.toByte()).resolveTypeface(FontFamily.Default, FontWeight.Black, 1)
        assertTrue(resolved.isBold && resolved.isItalic)
        assertEquals(400, ProfileTypefaceHelper(1.toByte()).resolveTypeface(FontFamily.Default, FontWeight.Normal, 0).weight)
    }

    @Test
    fun logsProfileInstallResultsUnlessSilenced() {
        ShadowLog.clear()
        val failure = IOException("disk")
        // Under byte 0, codes 1 and 7 log as install success and IO exception. Under byte 5
        // nothing is logged, and logDiagnostic logs the compressed-profile message, all under the
        // ProfileInstaller tag.
        ProfileTypefaceHelper(0.toByte()).logResult(1, null)
        ProfileTypefaceHelper(0.toByte()).logResult(7, failure)
        ProfileTypefaceHelper(5.toByte()).logResult(2, null)
        ProfileTypefaceHelper(0.toByte()).logDiagnostic()
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(listOf("RESULT_INSTALL_SUCCESS", "RESULT_IO_EXCEPTION", "DIAGNOSTIC_PROFILE_IS_COMPRESSED"), logs.map { it.msg })
        // The failure result is logged at error level with the passed exception attached.
        assertEquals(Log.ERROR, logs[1].type)
        assertSame(failure, logs[1].throwable)
    }

    @Test
    fun keyNames() {
        // toString depends on the byte: 17 gives a fixed name, and 12 gives a key-style string
        // ending in the hex identity hash.
        assertEquals("SharingStarted.Lazily", ProfileTypefaceHelper(17.toByte()).toString())
        val key = ProfileTypefaceHelper(12.toByte())
        assertEquals("CreationExtras.Key@${Integer.toHexString(key.hashCode())}<ViewModelStoreOwner>", key.toString())
    }
}
