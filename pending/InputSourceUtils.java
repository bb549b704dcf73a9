package unnamed;

import android.view.InputEvent;

import java.util.List;

public abstract class InputSourceUtils {
    public static final EventFilter DEFAULT_FILTER = Statics.eventFilter;

    /**
     * True when every change is of type 2, or when the event comes from a mouse or touchpad; false
     * for other sources or without an input event.
     */
    public static final boolean hasOnlyPointerEvents(PointerEventData pointerEvent) {
        List list = pointerEvent.changes;
        int size = list.size();
        int i = 0;
        while (i < size) {
            if (((PointerChange) list.get(i)).type == 2) {
                i++;
            } else {
                // 8194 is the mouse source, 1048584 the touchpad source
                InputEvent inputEvent = pointerEvent.getInputEvent();
                return (inputEvent != null && inputEvent.isFromSource(8194)) || ((inputEvent = pointerEvent.getInputEvent()) != null && inputEvent.isFromSource(1048584));
            }
        }
        return true;
    }
}
