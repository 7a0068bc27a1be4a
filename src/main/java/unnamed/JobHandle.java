/*
 * Wraps a job so callers can cancel it with a cause or suspend until it finishes; join returns the
 * suspended marker while it waits.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public final class JobHandle
{
    public final Job job;

    public JobHandle(Job job)
    {
        this.job = job;
    }

    public void cancel(CancellationException cause)
    {
        job.cancel(cause);
    }

    public <C extends Continuation<? super Unit>> Object join(C continuation)
    {
        return job.join(continuation);
    }
}
