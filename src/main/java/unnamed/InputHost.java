/*
 * Tracks whether text input is active through an observable state. The current active session sits
 * in an atomic reference inside Session, which points back to its host.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Owns one input session at a time; inputActive is true from prepare() until it closes. */
public final class InputHost
{
    public final Session session = new Session(this);
    public final StateHolder inputActive = new StateHolder(false);

    public void prepare()
    {
        inputActive.setValue(true);
    }

    public void close()
    {
        inputActive.setValue(false);
    }

    public static final class Session
    {
        public final InputHost owner;
        /**
         * Null until something sets it; being atomic, it can be swapped from any thread without a
         * lock.
         */
        public final AtomicReference<ActiveSession> current = new AtomicReference<>();

        Session(InputHost owner)
        {
            this.owner = owner;
        }
    }
}
