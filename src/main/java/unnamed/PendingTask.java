package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

public final class PendingTask
{
    public final CompletableJob done = JobKt.Job(null);

    /**
     * The continuation is typed Object: Kotlin takes an instance method of Java with a trailing
     * Continuation for a suspend function and would not let a body pass one.
     */
    public Object finish(Object continuation)
    {
        done.complete();
        return UnitValue.INSTANCE;
    }
}
