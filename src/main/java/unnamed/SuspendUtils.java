/*
 * Lets Java call the kotlinx delay and awaitCancellation and the intercepted intrinsic, passing
 * the continuation straight through.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

public final class SuspendUtils
{
    public static Object delay(long timeMillis, Continuation<? super Unit> continuation)
    {
        // A time of zero or less returns without suspending.
        return DelayKt.delay(timeMillis, continuation);
    }

    public static Object awaitCancellation(Continuation<?> continuation)
    {
        // Never returns normally; it ends only through cancellation.
        return DelayKt.awaitCancellation(continuation);
    }

    public static <T> Continuation<T> intercepted(Continuation<T> continuation)
    {
        return IntrinsicsKt.intercepted(continuation);
    }
}
