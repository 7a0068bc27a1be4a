package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class ContextChecks
{
    public static boolean isActive(CoroutineContext context)
    {
        return JobKt.isActive(context);
    }
}
