package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Interaction events of one element; an emit never waits, the oldest unread event gives way.
 * The continuation is typed Object so that Kotlin sees emit as a plain method.
 *
 * @noinspection unchecked
 */
public final class EventSource
{
    public final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public Object emit(Object event, Object cont)
    {
        return events.emit(event, (Continuation<? super Unit>) cont);
    }
}
