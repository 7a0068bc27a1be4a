/*
 * Broadcasts events to the collectors that are active when each event is emitted; late collectors
 * get no replay.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

/** @noinspection unchecked, rawtypes */
public final class SharedEventFlow
{
    /**
     * Replay 0 and extra capacity 16: up to 16 events can wait ahead of the slowest collector
     * before emitters suspend, and events emitted with no collector are dropped.
     */
    public final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.SUSPEND);

    public <C extends Continuation<Object>> Object collect(FlowCollector collector, C continuation)
    {
        return events.collect(collector, continuation);
    }
}
