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
    public static boolean isActive(CoroutineScope scope)
    {
        return CoroutineScopeKt.isActive(scope);
    }

    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation)
    {
        return BuildersKt.withContext(context, block, continuation);
    }

    public static Object coroutineScope(Function2 block, Continuation continuation)
    {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    public static JobHandle launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask)
    {
        var ctx = context == null ? EmptyCoroutineContext.INSTANCE : context;
        return new JobHandle(BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, block));
    }
}
