/*
 * Runs when the waiting body is cancelled and closes the owner of whichever session is active at
 * that moment.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Closes the host's session when the waiting body is cancelled; 3 is the only index made. */
public final class CancelHandler implements Function1<Throwable, Unit>
{
    private final InputHost host;

    public CancelHandler(int index, SessionRequest request, InputHost host)
    {
        this.host = host;
    }

    @Override
    public Unit invoke(Throwable cause)
    {
        // getAndSet takes and clears the session in one step, so a second run finds null and
        // closes nothing; null also means no session was open.
        var active = host.session.current.getAndSet(null);
        if (active != null) {
            active.owner.close();
        }
        return Unit.INSTANCE;
    }
}
