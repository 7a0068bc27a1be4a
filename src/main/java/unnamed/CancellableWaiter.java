/*
 * Wraps a kotlinx CancellableContinuationImpl around the caller's continuation for a body that
 * suspends by hand.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * The waiter of suspendCancellableCoroutine, for a body that suspends by hand.
 */
public final class CancellableWaiter
{
    private final CancellableContinuationImpl<Object> waiter;

    public CancellableWaiter(int resumeMode, Continuation<Object> delegate)
    {
        waiter = new CancellableContinuationImpl<>(delegate, resumeMode);
    }

    /**
     * Call before registering handlers and before getResult, so that the waiter is tied to the
     * caller's job and can be cancelled.
     */
    public void initCancellability()
    {
        waiter.initCancellability();
    }

    public void invokeOnCancellation(Function1<? super Throwable, Unit> handler)
    {
        waiter.invokeOnCancellation(handler);
    }

    /**
     * Returns the value if a resume already happened; otherwise returns the suspension marker,
     * which the caller must return unchanged.
     */
    public Object getResult()
    {
        return waiter.getResult();
    }
}
