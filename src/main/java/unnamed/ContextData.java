package unnamed;

/**
 * The context a suspended fetch keeps in ContinuationState.context.
 */
public interface ContextData {
}
