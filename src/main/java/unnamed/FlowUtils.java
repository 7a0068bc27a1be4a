/*
 * pipe forwards every value of source into collector and suspends until source completes or fails.
 */
package unnamed;

import kotlin.coroutines.Continuation;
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
}
