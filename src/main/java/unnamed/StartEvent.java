package unnamed;

/** An interaction begins; its StopEvent names it. */
public final class StartEvent
{
}
