/*
 * Provides a suspending wait for the next display frame. frameClockOf looks for a clock in the
 * coroutine context and falls back to one shared default. withFrame suspends its caller, runs the
 * callback on the main thread at the next Choreographer frame, and resumes the caller with the
 * callback's result or its failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import kotlin.ResultKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * The frame clock a context carries; without one, frames are the main looper's Choreographer frames.
 * @noinspection unchecked, rawtypes
 */
public class FrameClocks extends AbstractCoroutineContextElement
{
    public static final CoroutineContext.Key<FrameClocks> KEY = new CoroutineContext.Key<>() {};

    private static final FrameClocks CHOREOGRAPHER = new FrameClocks();

    public FrameClocks()
    {
        super(KEY);
    }

    public static FrameClocks frameClockOf(CoroutineContext context)
    {
        var clock = context.get(KEY);
        // The shared default is a plain FrameClocks, so it uses the withFrame defined below.
        return clock != null ? clock : CHOREOGRAPHER;
    }

    /**
     * Suspends until the next frame, then resumes with the callback's result for that frame's time.
     */
    public <C extends Continuation<Object>> Object withFrame(Function1 callback, C continuation)
    {
        // Intercepted, so the caller resumes on its own dispatcher rather than on the main thread
        // where the frame fires.
        var waiter = new CancellableContinuationImpl<Object>(IntrinsicsKt.intercepted(continuation), 1);
        waiter.initCancellability();
        Choreographer.FrameCallback frame = frameTimeNanos -> {
            Object outcome;
            try {
                outcome = callback.invoke(frameTimeNanos);
            } catch (Throwable t) {
                // A throwing callback becomes a failed result, so the exception reaches the caller
                // instead of escaping on the main thread.
                outcome = ResultKt.createFailure(t);
            }
            waiter.resumeWith(outcome);
        };
        // Choreographer.getInstance returns the Choreographer of the calling thread, so it is
        // fetched from a post to the main looper; because of this post, the earliest frame is the
        // one after the post runs.
        new Handler(Looper.getMainLooper()).post(() -> Choreographer.getInstance().postFrameCallback(frame));
        return waiter.getResult();
    }
}
