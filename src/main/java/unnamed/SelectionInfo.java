/*
 * Small tagged holder whose kind decides how start, end, prevOffset and source are read: as a
 * range over a text layout that can build selection anchors and a readable string, or as a window
 * into a TextBuffer's offsets and values arrays.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection.AnchorInfo;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.style.ResolvedTextDirection;

/**
 * kind 0 is empty, 1 wraps a TextBuffer, and 2 is a range over a TextLayoutResult. Callers must use only
 * the accessors that match the kind, because the casts fail otherwise.
 */
public final class SelectionInfo {

    public final byte kind;

    /**
     * The fields are public and mutable; the buffer constructor leaves them at 0, so end and
     * prevOffset must be set before the index accessors mean anything.
     */
    public int start;
    public int end;
    public Object source;
    public int prevOffset;

    public SelectionInfo(int start, int end, int prevOffset, TextLayoutResult source) {
        kind = 2;
        this.start = start;
        this.end = end;
        this.prevOffset = prevOffset;
        this.source = source;
    }

    public SelectionInfo(TextBuffer source) {
        kind = 1;
        this.source = source;
    }

    public SelectionInfo() {
        kind = 0;
    }

    public AnchorInfo createCursor(int target) {
        TextLayoutResult source = (TextLayoutResult) this.source;
        // The anchor's direction is the layout's direction at target; 1L is the selectable id, the
        // same id=1 that toString prints.
        ResolvedTextDirection direction = ComposeUtils.directionOf(source, target);

        return new AnchorInfo(direction, target, 1L);
    }

    public int length() {
        // Example: end 4 and prevOffset 10 give 6; the result is negative if prevOffset is below
        // end.
        return prevOffset - end;
    }

    public int getOffsetAt(int index) {
        // Index 0 reads offsets[end]; only the array's own bounds check applies.
        return ((TextBuffer) source).offsets[end + index];
    }

    public Object getValueAt(int index) {
        // Values start at prevOffset, not at end, so the two arrays have different bases.
        return ((TextBuffer) source).values[prevOffset + index];
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return "";
            case 2:
                int start = this.start;
                TextLayoutResult source = (TextLayoutResult) this.source;
                ResolvedTextDirection startDirection = ComposeUtils.directionOf(source, start);
                int end = this.end;
                ResolvedTextDirection endDirection = ComposeUtils.directionOf(source, end);
                int prevOffset = this.prevOffset;

                // Example: start 3, end 7, prevOffset 2 with left-to-right text prints
                // "SelectionInfo(id=1, range=(3-Ltr,7-Ltr), prevOffset=2)".
                return "SelectionInfo(id=1, range=(" + start + "-" + startDirection + "," + end + "-" + endDirection + "), prevOffset=" + prevOffset + ')';

            default:
                // Kind 1 falls back to Object's class name and hash.
                return super.toString();
        }
    }

}
