/*
 * Holds coroutine context keys; each key matches by the identity of its object.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextKeys
{
    /**
     * Present in a context whose animations must not wait for frames.
     */
    public static final CoroutineContext.Key<CoroutineContext.Element> ANIMATION_POLICY = new CoroutineContext.Key<>() {};
}
