/*
 * Checks ResultResolver reading a TextContextMenuDataProvider for an Owner wired to a
 * SnapshotStateObserver. With last argument 0 it returns the provider's data. With 1 it returns
 * the content bounds offset by the coordinates' position, and with 2 on detached coordinates it
 * returns Rect.Zero. Its read of the data state is observed, so a later write reports the
 * "dataBuilder" scope.
 */
package unnamed

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class ResultResolverTest {
    private val data = mutableStateOf(TextContextMenuData(emptyList()))
    private val provider = object : TextContextMenuDataProvider {
        override fun position(destinationCoordinates: LayoutCoordinates) = Offset.Zero
        override fun contentBounds(destinationCoordinates: LayoutCoordinates) = Rect(0f, 0f, 10f, 5f)
        override fun data() = data.value
    }

    /**
     * A dynamic proxy implements LayoutCoordinates: isAttached returns the flag, and every other
     * method returns Offset(3, 4) in packed form, so any position conversion yields (3, 4).
     */
    private fun coordinates(attached: Boolean) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LayoutCoordinates::class.java)) { _, m, _ ->
        if (m.name == "isAttached") attached else Offset(3f, 4f).packedValue
    } as LayoutCoordinates

    @Test
    fun resolvesDataAndBoundsWhileObservingReads() {
        val changed = mutableListOf<Any>()
        val observer = SnapshotStateObserver { it() }.apply { start() }
        var coordinates = coordinates(true)
        // The lambda captures the variable, so reassigning coordinates later changes what the
        // owner hands out.
        val owner = Owner(observer, { scope: Any -> changed += scope }, { scope: Any -> changed += scope }, { coordinates })
        assertEquals(data.value, ResultResolver(owner, provider, 0).invoke())
        // The 10x5 content bounds shifted by (3, 4) give Rect(3, 4, 13, 9).
        assertEquals(Rect(3f, 4f, 13f, 9f), ResultResolver(owner, provider, 1).invoke())
        data.value = TextContextMenuData(emptyList())
        // Sending apply notifications lets the observer see the write and report the scope that
        // read the data.
        Snapshot.sendApplyNotifications()
        assertEquals(listOf("dataBuilder"), changed)
        coordinates = coordinates(false)
        assertEquals(Rect.Zero, ResultResolver(owner, provider, 2).invoke())
        observer.stop()
    }
}
