/*
 * Returns the same SharedStateFlow instance given at construction on every call.
 */
package unnamed;

public final class StateOwner
{
    private final SharedStateFlow flow;

    public StateOwner(SharedStateFlow flow)
    {
        this.flow = flow;
    }

    /** Null when the owner has no state to follow. */
    public SharedStateFlow stateFlow()
    {
        return flow;
    }
}
