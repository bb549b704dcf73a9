/*
 * Decides whether a pointer event comes from a mouse or touchpad.
 */
package unnamed;

import android.view.InputDevice;
import android.view.InputEvent;

import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerInputChange;

import java.util.List;

public abstract class InputSourceUtils {
    public static final boolean isMouseOrTouchpad(PointerEvent pointerEvent) {
        List list = pointerEvent.getChanges();
        int size = list.size();
        int i = 0;
        while (i < size) {
            // The check returns true if every change reports a mouse, including when there are no
            // changes at all. At the first change that does not, the answer comes from the
            // MotionEvent's source flags, and a missing MotionEvent gives false.
            if (PointerAdapters.isMouse((PointerInputChange) list.get(i))) {
                i++;
            } else {
                InputEvent inputEvent = pointerEvent.getMotionEvent();
                return (inputEvent != null && inputEvent.isFromSource(InputDevice.SOURCE_MOUSE)) || ((inputEvent = pointerEvent.getMotionEvent()) != null && inputEvent.isFromSource(InputDevice.SOURCE_TOUCHPAD));
            }
        }
        return true;
    }
}
