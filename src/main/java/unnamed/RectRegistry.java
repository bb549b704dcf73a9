package unnamed;

import kotlin.jvm.functions.Function1;

/** Links a RectNode to the listener that receives its layout bounds; owner is the node attached now. */
public final class RectRegistry {
    public RectNode owner;
    public Function1 listener;
}
