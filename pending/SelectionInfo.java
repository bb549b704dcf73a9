package unnamed;

/**
 * kind 0 is empty, 1 wraps a TextBuffer, and 2 is a range over a TextSource. Callers must use only
 * the accessors that match the kind, because the casts fail otherwise.
 */
public final class SelectionInfo {

    public final byte kind;

    public int start;
    public int end;
    public Object source;
    public int prevOffset;

    public SelectionInfo(int start, int end, int prevOffset, TextSource source) {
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

    public Cursor createCursor(int target) {
        TextSource source = (TextSource) this.source;
        TextPosition position = ComposeUtils.positionOf(source, target);

        return new Cursor(position, target, 1L);
    }

    public int length() {
        // For a buffer, end and prevOffset serve as start offsets into the offsets and values
        // arrays, so the length is their difference.
        return prevOffset - end;
    }

    public int getOffsetAt(int index) {
        return ((TextBuffer) source).offsets[end + index];
    }

    public Object getValueAt(int index) {
        return ((TextBuffer) source).values[prevOffset + index];
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return "";
            case 2:
                int start = this.start;
                TextSource source = (TextSource) this.source;
                TextPosition startingPosition = ComposeUtils.positionOf(source, start);
                int end = this.end;
                TextPosition endingPosition = ComposeUtils.positionOf(source, end);
                int prevOffset = this.prevOffset;

                return "SelectionInfo(id=1, range=(" + start + "-" + startingPosition + "," + end + "-" + endingPosition + "), prevOffset=" + prevOffset + ')';

            default:
                return super.toString();
        }
    }

}
