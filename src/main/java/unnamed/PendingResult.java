/*
 * Wraps a deferred value with no parent job, so its completion does not depend on any caller's
 * job; await suspends until something completes it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

public final class PendingResult
{
    public final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred((Job) null);

    public <C extends Continuation<Object>> Object await(C cont)
    {
        return deferred.await(cont);
    }
}
