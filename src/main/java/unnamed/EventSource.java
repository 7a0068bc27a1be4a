/*
 * Broadcasts interaction events to whichever collectors are active at the time.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** Interaction events of one element; an emit never waits, the oldest unread event gives way. */
public final class EventSource
{
    /**
     * There is no replay, so a collector that starts late misses earlier events and an emit with
     * no collector is lost; 16 extra slots absorb slow collectors.
     */
    public final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    /** C is a type variable so that Kotlin sees a plain method, not a suspend one. */
    public <C extends Continuation<? super Unit>> Object emit(Object event, C cont)
    {
        return events.emit(event, cont);
    }
}
