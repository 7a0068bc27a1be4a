/*
 * Wraps a MutableStateFlow as a plain Flow, so collectors first get the current value and then
 * each later value that differs from the one before.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** @noinspection unchecked, rawtypes */
public final class SharedStateFlow implements Flow<Object>
{
    public final MutableStateFlow<Object> state;

    public SharedStateFlow(Object initial)
    {
        state = StateFlowKt.MutableStateFlow(initial);
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation)
    {
        // A state flow's collect never finishes normally, so this ends only when the collecting
        // coroutine is cancelled.
        return state.collect(collector, continuation);
    }

    /**
     * Collects any Flow through raw types, so Java callers can pass a collector and continuation
     * without casts.
     */
    public static Object collect(Flow flow, FlowCollector collector, Continuation continuation)
    {
        return flow.collect(collector, continuation);
    }
}
