/*
 * Holds the coroutine context that a frame's work runs in and returns it unchanged from context().
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class FrameScope
{
    private final CoroutineContext context;

    public FrameScope(CoroutineContext context)
    {
        this.context = context;
    }

    public CoroutineContext context()
    {
        return context;
    }
}
