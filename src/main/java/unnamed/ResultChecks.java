/*
 * failure boxes an exception so that throwOnFailure rethrows it: throwOnFailure(failure(e)) throws
 * e, and any other value passes through unchanged.
 */
package unnamed;

import kotlin.ResultKt;

/**
 * A failed resume reaches invokeSuspend as the boxed failure that throwOnFailure rethrows.
 */
public final class ResultChecks
{
    public static void throwOnFailure(Object result)
    {
        ResultKt.throwOnFailure(result);
    }

    public static Object failure(Throwable exception)
    {
        return ResultKt.createFailure(exception);
    }
}
