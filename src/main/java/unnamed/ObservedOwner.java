/*
 * Owns a state flow that holds the latest value, starting from the given one, so readers always
 * see the most recent write.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ObservedOwner
{
    public final MutableStateFlow<Object> state;

    public ObservedOwner(Object initial)
    {
        state = StateFlowKt.MutableStateFlow(initial);
    }
}
