/*
 * Keeps activeCount as an Integer in observable state, changed only by start and stop events.
 */
package unnamed;

/** Counts the interactions that have started and not yet stopped. */
public final class EventTracker
{
    public final StateHolder activeCount = new StateHolder(0);

    public void track(Object event)
    {
        var count = (Integer) activeCount.getValue();
        if (event instanceof StartEvent) {
            activeCount.setValue(count + 1);
        } else if (event instanceof StopEvent && count > 0) {
            activeCount.setValue(count - 1);
        }
    }
}
