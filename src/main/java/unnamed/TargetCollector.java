/*
 * Appends every emitted value to a list in arrival order and never suspends, so an emitter always
 * carries on at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TargetCollector implements FlowCollector<Object>
{
    public final List<Object> received = new ArrayList<>();

    @Override
    public Object emit(Object value, Continuation<? super Unit> cont)
    {
        received.add(value);
        return Unit.INSTANCE;
    }
}
