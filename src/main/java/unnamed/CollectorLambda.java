/*
 * Collects flow values into one of three sinks, chosen by the index given at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Index 0 stores each value into the service's user agent, 1 hands it to the tracker, 2 to the consumer. */
public final class CollectorLambda implements FlowCollector<Object>
{
    private final int index;
    private final Object capture;

    public CollectorLambda(int index, Object capture)
    {
        this.index = index;
        this.capture = capture;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> cont)
    {
        switch (index) {
            // Null clears the user agent; any other value is stored as its toString, and the field
            // is volatile, so the next request on any thread sees it.
            case 0 -> ((DownloadService) capture).userAgent = value == null ? null : value.toString();
            case 1 -> ((EventTracker) capture).track(value);
            // Every index other than 0 and 1 lands here, so a capture of the wrong type fails with
            // a ClassCastException.
            default -> ((FlowConsumer) capture).accept(value);
        }
        return Unit.INSTANCE;
    }
}
