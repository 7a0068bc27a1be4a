/*
 * Pairs an InputHost session with the host that owns it, so CancelHandler can close that owner
 * when the body is cancelled.
 */
package unnamed;

public final class ActiveSession
{
    public final InputHost.Session session;
    public final InputHost owner;

    public ActiveSession(InputHost.Session session, InputHost owner)
    {
        this.session = session;
        this.owner = owner;
    }
}
