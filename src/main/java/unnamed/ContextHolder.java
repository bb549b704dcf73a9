/*
 * Declares a way to attach an Android Context and read it back later.
 */
package unnamed;

import android.content.Context;

public interface ContextHolder {
    void attach(Context context);

    Context getContext();
}
