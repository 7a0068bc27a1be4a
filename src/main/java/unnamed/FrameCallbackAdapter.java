/*
 * Forwards each frame time to the wrapped action and returns the action's result; the index
 * argument is not kept.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** @noinspection unchecked, rawtypes */
public final class FrameCallbackAdapter implements Function1<Long, Object>
{
    public final Function1 action;

    public FrameCallbackAdapter(Function1 action, int index)
    {
        this.action = action;
    }

    @Override
    public Object invoke(Long frameTimeNanos)
    {
        return action.invoke(frameTimeNanos);
    }
}
