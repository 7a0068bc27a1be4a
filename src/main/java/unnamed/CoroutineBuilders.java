/*
 * Gives Java callers untyped entry points to the kotlinx coroutine builders, passing the block and
 * continuation straight through.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/** @noinspection unchecked, rawtypes */
public class CoroutineBuilders
{
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation)
    {
        // Suspends the caller while block runs in the merged context, then returns the block's
        // result.
        return BuildersKt.withContext(context, block, continuation);
    }

    public static Object coroutineScope(Function2 block, Continuation continuation)
    {
        // Completes only after the block and every child it launched have finished.
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    public static JobHandle launch(CoroutineScope scope, Function2 block)
    {
        // Starts at once in the scope's own context, adds nothing to it, and returns the launched
        // Job wrapped in a JobHandle.
        return new JobHandle(BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block));
    }
}
