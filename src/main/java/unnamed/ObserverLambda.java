/*
 * A one-argument function that stores each value it receives in the target's state and returns
 * Unit, so anything watching that state sees the change.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Writes each observed value into the target; 1 is the only index the bodies create. */
public final class ObserverLambda implements Function1<Object, Object>
{
    private final ObservedTarget target;

    public ObserverLambda(ObservedTarget target, int index)
    {
        this.target = target;
    }

    @Override
    public Object invoke(Object value)
    {
        target.value.setValue(value);
        return Unit.INSTANCE;
    }
}
