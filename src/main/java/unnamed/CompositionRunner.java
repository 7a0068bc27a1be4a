/*
 * A coroutine context element carrying a queue of pending work and a run context that contains the
 * element itself.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Carried in its own run context, where RecomposeBlock finds it.
 */
public final class CompositionRunner extends AbstractCoroutineContextElement
{
    public static final CoroutineContext.Key<CompositionRunner> KEY = new CoroutineContext.Key<>() {};

    /**
     * A concurrent queue, so work can be added from any thread while another thread drains it.
     */
    public final ConcurrentLinkedQueue<Runnable> pending = new ConcurrentLinkedQueue<>();
    public final CoroutineContext runContext;

    public CompositionRunner(CoroutineContext dispatcher)
    {
        super(KEY);
        // Adding this element to the dispatcher lets any code running in runContext find it with
        // get(KEY).
        runContext = dispatcher.plus(this);
    }
}
