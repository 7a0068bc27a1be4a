/*
 * Replays a fixed array of values as a cold flow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/** Emits its values in order to each collector, then ends. */
public final class SourceFlow implements Flow<Object>
{
    private final Object[] values;

    public SourceFlow(Object... values)
    {
        this.values = values;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> cont)
    {
        // A new array-backed flow is built for each collect, so every collector sees the whole
        // sequence from the first element; an empty array ends at once.
        return FlowKt.asFlow(values).collect(collector, cont);
    }
}
