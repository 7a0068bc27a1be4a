package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/** @noinspection unchecked, rawtypes */
public final class FlowUtils
{
    public static Object pipe(Flow source, FlowCollector collector, Continuation continuation)
    {
        return FlowKt.emitAll(collector, source, continuation);
    }

    public static Object runInContext(CoroutineContext context, Function2 block, Continuation continuation)
    {
        return CoroutineBuilders.withContext(context, block, continuation);
    }
}
