/*
 * Exposes an owner's state as a Flow by passing each collect straight to that state, so every
 * collector gets its own subscription.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** The owner's current state and then each change of it; never ends. */
public final class SnapshotSource implements Flow<Object>
{
    private final ObservedOwner owner;

    public SnapshotSource(ObservedOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> cont)
    {
        return owner.state.collect(collector, cont);
    }
}
