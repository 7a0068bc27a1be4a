/*
 * Collects a flow by handing each value, with the collector's continuation, to a two-argument
 * block; emit returns whatever the block returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/** @noinspection unchecked, rawtypes */
public final class StateCollect
{
    public static Object collect(Flow source, Function2 block, Continuation continuation)
    {
        return source.collect((value, cont) -> block.invoke(value, cont), continuation);
    }
}
