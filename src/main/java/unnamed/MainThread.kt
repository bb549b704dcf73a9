package unnamed

import android.os.Looper

object MainThread {
    /** The main thread's id, or -1 where there is no main looper. */
    val id: Long = runCatching { Looper.getMainLooper().thread.id }.getOrDefault(-1L)
}
