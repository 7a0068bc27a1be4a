/*
 * Holds a job that finish completes at once, without suspending; later calls leave it completed
 * and change nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

public final class PendingTask
{
    public final CompletableJob done = JobKt.Job(null);

    public <C extends Continuation<Object>> Object finish(C continuation)
    {
        done.complete();
        return Unit.INSTANCE;
    }
}
