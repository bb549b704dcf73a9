package unnamed;

/** Argument arrays read through a SelectionInfo of kind 1: int arguments and object arguments. */
public final class TextBuffer {
    public final int[] offsets;
    public final Object[] values;

    public TextBuffer(int[] offsets, Object[] values) {
        this.offsets = offsets;
        this.values = values;
    }
}
