/*
 * Ends an interaction and keeps a reference to the StartEvent that began it.
 */
package unnamed;

public final class StopEvent
{
    public final StartEvent start;

    public StopEvent(StartEvent start)
    {
        this.start = start;
    }
}
