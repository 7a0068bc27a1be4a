/*
 * Follows a stream of start and stop events, keeps the presses that are still down and publishes
 * whether any remain.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps the presses that have not stopped and writes whether any is left: index 2 into its list
 * and the PressTracker, index 3 into the InteractionHost (the second capture, its scope, is unused).
 *
 * @noinspection unchecked
 */
public final class CapturingCollector implements FlowCollector<Object>
{
    private final int index;
    private final Object first;
    private final Object second;

    public CapturingCollector(int index, Object first, Object second)
    {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> cont)
    {
        // Index 2 uses the list it was given; any other index uses the host's own presses list.
        var presses = index == 2 ? (List<Object>) first : ((InteractionHost) first).presses;
        if (value instanceof StartEvent) {
            presses.add(value);
        } else if (value instanceof StopEvent stop) {
            // Removes the start that this stop refers to, by equality; a stop whose start is
            // absent changes nothing.
            presses.remove(stop.start);
        } else {
            // Other event types return before the state write, leaving pressed as it was.
            return Unit.INSTANCE;
        }
        var state = index == 2 ? ((PressTracker) second).pressed : ((InteractionHost) first).pressed;
        // Example: start A then start B gives true; stop A leaves B, still true; stop B empties
        // the list, giving false.
        state.setValue(!presses.isEmpty());
        return Unit.INSTANCE;
    }
}
