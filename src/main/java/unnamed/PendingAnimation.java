package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * An animation waiting for its effect: firstCallback gets each frame's value and the handle,
 * secondCallback is the frame time it starts at, buffer keeps the latest values.
 */
public final class PendingAnimation
{
    public final ObjectBuffer buffer = new ObjectBuffer(8);

    public final Function2<Object, Object, Object> firstCallback;

    public final long secondCallback;

    public AnimationHandle handle;

    public PendingAnimation(Function2<Object, Object, Object> firstCallback, long secondCallback)
    {
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    public boolean isPending()
    {
        return handle == null;
    }
}
